package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Entering and leaving go to separate MultiplayerFrame methods, each called with this listener's
 * frame.
 */
final class ShiftMouseListenerA extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerA(MultiplayerFrame frame) {
        owner = frame;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
        MultiplayerFrame.access$13700(owner, event);
    }

    @Override
    public final void mouseExited(MouseEvent event) {
        MultiplayerFrame.access$13800(owner, event);
    }
}
