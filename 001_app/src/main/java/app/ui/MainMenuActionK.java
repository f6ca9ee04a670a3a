/*
 * Forwards every action event it receives to DepotFrame.busSlot22ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionK implements ActionListener {

    private DepotFrame owner;

    MainMenuActionK(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot22ActionPerformed(this.owner, e);
    }
}
