package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerC extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerC(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to MultiplayerFrame.access$14400.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        MultiplayerFrame.access$14400(owner, event);
    }
}
