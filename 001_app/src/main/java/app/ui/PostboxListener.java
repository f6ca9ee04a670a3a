package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to MultiplayerFrame.handlePostboxClick with the owning frame and keeps no
 * state.
 */
final class PostboxListener implements ActionListener
{
    private MultiplayerFrame owner;
    
    PostboxListener(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MultiplayerFrame.handlePostboxClick(this.owner, actionEvent);
    }
}
