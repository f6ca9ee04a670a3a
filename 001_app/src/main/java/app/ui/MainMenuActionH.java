/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot1ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionH implements ActionListener {

    private DepotFrame owner;

    MainMenuActionH(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot1ActionPerformed(this.owner, e);
    }
}
