/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot17ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionF implements ActionListener {

    private DepotFrame owner;

    MainMenuActionF(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot17ActionPerformed(this.owner, e);
    }
}
