/*
 * Forwards every action event it receives to DepotFrame.busSlot26ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionR implements ActionListener {

    private DepotFrame owner;

    MainMenuActionR(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot26ActionPerformed(this.owner, e);
    }
}
