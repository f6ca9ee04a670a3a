package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerH extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerH(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to the frame's contactMenuMouseClicked.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.contactMenuMouseClicked(event);
    }
}
