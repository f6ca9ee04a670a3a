/*
 * Turns each ActionEvent from its source into a direct call on the owning MainFrame, passing the
 * event along unchanged and keeping no state beyond that reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes clear actions to MainFrame.onPublicChatSelected for this owner.
 */
final class ClearActionListener implements ActionListener {

    private MainFrame owner;

    ClearActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onPublicChatSelected(e);
    }
}
