package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action to the owning frame's shiftButtonActionPerformed and keeps no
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
        this.owner.shiftButtonActionPerformed(actionEvent);
    }
}
