package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Stateless adapter that forwards every click to its owning frame's forumMenuMouseClicked.
 */
final class FrameClickListener extends MouseAdapter
{
    private MultiplayerFrame owner;
    
    FrameClickListener(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        this.owner.forumMenuMouseClicked(mouseEvent);
    }
}
