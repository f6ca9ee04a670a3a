/*
 * Forwards every action event it receives to DepotFrame.busSlot37ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionX implements ActionListener {

    private DepotFrame owner;

    MainMenuActionX(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot37ActionPerformed(this.owner, e);
    }
}
