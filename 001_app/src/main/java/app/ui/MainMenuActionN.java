/*
 * Forwards every action event it receives to DepotFrame.busSlot24ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionN implements ActionListener {

    private DepotFrame owner;

    MainMenuActionN(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot24ActionPerformed(this.owner, e);
    }
}
