package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards pointer moves made with no button held to MultiplayerFrame.handleMouseMove. Drags are
 * not handled here.
 */
final class MouseMoveListener extends MouseMotionAdapter
{
    private MultiplayerFrame owner;
    
    MouseMoveListener(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void mouseMoved(final MouseEvent mouseEvent) {
        MultiplayerFrame.handleMouseMove(this.owner, mouseEvent);
    }
}
