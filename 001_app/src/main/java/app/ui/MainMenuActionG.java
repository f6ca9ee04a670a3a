/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot23ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionG implements ActionListener {

    private DepotFrame owner;

    MainMenuActionG(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot23ActionPerformed(this.owner, e);
    }
}
