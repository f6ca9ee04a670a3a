/*
 * Forwards every action event it receives to DepotFrame.busSlot31ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionT implements ActionListener {

    private DepotFrame owner;

    MainMenuActionT(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot31ActionPerformed(this.owner, e);
    }
}
