/*
 * Forwards every action event it receives to DepotFrame.busSlot28ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionV implements ActionListener {

    private DepotFrame owner;

    MainMenuActionV(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot28ActionPerformed(this.owner, e);
    }
}
