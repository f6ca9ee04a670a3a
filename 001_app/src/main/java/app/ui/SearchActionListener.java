/*
 * Forwards every action from its source to one handler method on the owning MainFrame, unchanged,
 * keeping only the owner reference given to its constructor.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes search actions to MainFrame.onInternalChatSelected for this owner.
 */
final class SearchActionListener implements ActionListener {

    private MainFrame owner;

    SearchActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onInternalChatSelected(e);
    }
}
