/*
 * Forwards every action event it receives to DepotFrame.busSlot2ActionPerformed, together with the
 * DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionS implements ActionListener {

    private DepotFrame owner;

    MainMenuActionS(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot2ActionPerformed(this.owner, e);
    }
}
