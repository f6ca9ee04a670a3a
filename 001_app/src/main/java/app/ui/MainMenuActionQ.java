/*
 * Forwards every action event it receives to DepotFrame.busSlot27ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionQ implements ActionListener {

    private DepotFrame owner;

    MainMenuActionQ(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot27ActionPerformed(this.owner, e);
    }
}
