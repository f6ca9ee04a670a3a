/*
 * Forwards every action event it receives to DepotFrame.busSlot21ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionL implements ActionListener {

    private DepotFrame owner;

    MainMenuActionL(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot21ActionPerformed(this.owner, e);
    }
}
