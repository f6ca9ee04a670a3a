/*
 * Forwards each action event, with the DepotFrame given at construction, to the static
 * DepotFrame.busSlot13ActionPerformed; it holds no other state.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionC implements ActionListener {

    private DepotFrame owner;

    MainMenuActionC(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot13ActionPerformed(this.owner, e);
    }
}
