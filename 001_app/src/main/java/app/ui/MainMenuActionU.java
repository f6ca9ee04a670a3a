/*
 * Forwards every action event it receives to DepotFrame.busSlot25ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionU implements ActionListener {

    private DepotFrame owner;

    MainMenuActionU(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot25ActionPerformed(this.owner, e);
    }
}
