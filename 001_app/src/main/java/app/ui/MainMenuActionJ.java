/*
 * Forwards every action event it receives to DepotFrame.busSlot19ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionJ implements ActionListener {

    private DepotFrame owner;

    MainMenuActionJ(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot19ActionPerformed(this.owner, e);
    }
}
