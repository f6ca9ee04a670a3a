/*
 * Forwards pointer enter and exit events to the owning frame's shiftButtonMouseEntered and
 * shiftButtonMouseExited, and keeps no state of its own.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HoverListener2 extends MouseAdapter
{
    private MultiplayerFrame owner;
    
    HoverListener2(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void mouseEntered(final MouseEvent mouseEvent) {
        this.owner.shiftButtonMouseEntered(mouseEvent);
    }
    
    @Override
    public final void mouseExited(final MouseEvent mouseEvent) {
        this.owner.shiftButtonMouseExited(mouseEvent);
    }
}
