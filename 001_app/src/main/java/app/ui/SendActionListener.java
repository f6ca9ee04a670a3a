/*
 * Passes each ActionEvent straight to a single handler on the owning MainFrame without inspecting
 * it. The owner supplied at construction is the only state it keeps.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes send actions to MainFrame.onLiveMapButtonPressed for this owner.
 */
final class SendActionListener implements ActionListener {

    private MainFrame owner;

    SendActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onLiveMapButtonPressed(e);
    }
}
