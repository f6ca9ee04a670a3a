/*
 * Forwards every action event it receives to DepotFrame.busSlot35ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionZ implements ActionListener {

    private DepotFrame owner;

    MainMenuActionZ(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot35ActionPerformed(this.owner, e);
    }
}
