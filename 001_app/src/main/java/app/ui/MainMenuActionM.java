/*
 * Forwards every action event it receives to DepotFrame.busSlot20ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionM implements ActionListener {

    private DepotFrame owner;

    MainMenuActionM(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot20ActionPerformed(this.owner, e);
    }
}
