package app.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards pointer moves made with no button held to the frame's shiftButtonMouseMoved. Drags are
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
        this.owner.shiftButtonMouseMoved(mouseEvent);
    }
}
