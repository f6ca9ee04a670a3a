package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerB extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerB(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to the frame's backMenuMouseClicked.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.backMenuMouseClicked(event);
    }
}
