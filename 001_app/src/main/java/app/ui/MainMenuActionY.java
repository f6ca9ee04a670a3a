/*
 * Forwards every action event it receives to DepotFrame.busSlot38ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionY implements ActionListener {

    private DepotFrame owner;

    MainMenuActionY(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot38ActionPerformed(this.owner, e);
    }
}
