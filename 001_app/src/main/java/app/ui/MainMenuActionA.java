/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot11ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionA implements ActionListener {

    private DepotFrame owner;

    MainMenuActionA(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot11ActionPerformed(this.owner, e);
    }
}
