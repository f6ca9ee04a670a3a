/*
 * Forwards every action event it receives to DepotFrame.busSlot32ActionPerformed, together with
 * the DepotFrame it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainMenuActionW implements ActionListener {

    private DepotFrame owner;

    MainMenuActionW(DepotFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DepotFrame.busSlot32ActionPerformed(this.owner, e);
    }
}
