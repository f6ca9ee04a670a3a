/*
 * Forwards every action event it receives to DepotFrame.busSlot30ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionP implements ActionListener {

    private DepotFrame owner;

    MainMenuActionP(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot30ActionPerformed(this.owner, e);
    }
}
