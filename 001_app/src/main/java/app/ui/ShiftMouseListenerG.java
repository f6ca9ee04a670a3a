package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerG extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerG(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to the frame's coinsLogMenuMouseClicked.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.coinsLogMenuMouseClicked(event);
    }
}
