/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot12ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionD implements ActionListener {

    private DepotFrame owner;

    MainMenuActionD(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot12ActionPerformed(this.owner, e);
    }
}
