/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot14ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionB implements ActionListener {

    private DepotFrame owner;

    MainMenuActionB(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot14ActionPerformed(this.owner, e);
    }
}
