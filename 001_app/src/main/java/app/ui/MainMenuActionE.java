/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot16ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionE implements ActionListener {

    private DepotFrame owner;

    MainMenuActionE(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot16ActionPerformed(this.owner, e);
    }
}
