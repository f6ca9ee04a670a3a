/*
 * Relays every ActionEvent from the component it is attached to into one method of the owning
 * MainFrame, unchanged, holding nothing but the owner reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes toolbar actions to MainFrame.onPublicMessagesButtonPressed for this owner.
 */
final class ToolbarActionListener implements ActionListener {

    private MainFrame owner;

    ToolbarActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onPublicMessagesButtonPressed(e);
    }
}
