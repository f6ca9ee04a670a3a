/*
 * Forwards every action event it receives to DepotFrame.busSlot29ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionO implements ActionListener {

    private DepotFrame owner;

    MainMenuActionO(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot29ActionPerformed(this.owner, e);
    }
}
