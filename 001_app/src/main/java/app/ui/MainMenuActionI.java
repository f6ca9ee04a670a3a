/*
 * Forwards every action event it receives to DepotFrame.busSlot18ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionI implements ActionListener {

    private DepotFrame owner;

    MainMenuActionI(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot18ActionPerformed(this.owner, e);
    }
}
