package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards every click to the owning frame's imprintMenuMouseClicked and keeps no state.
 */
final class ListClickListener2 extends MouseAdapter
{
    private MultiplayerFrame owner;
    
    ListClickListener2(final MultiplayerFrame owner) {
        this.owner = owner;
    }
    
    @Override
    public final void mouseClicked(final MouseEvent mouseEvent) {
        this.owner.imprintMenuMouseClicked(mouseEvent);
    }
}
