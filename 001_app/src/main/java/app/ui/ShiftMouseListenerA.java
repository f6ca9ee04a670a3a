package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Entering and leaving go to the frame's financeButtonMouseEntered and financeButtonMouseExited, on this listener's
 * frame.
 */
final class ShiftMouseListenerA extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerA(MultiplayerFrame frame) {
        owner = frame;
    }

    @Override
    public final void mouseEntered(MouseEvent event) {
        owner.financeButtonMouseEntered(event);
    }

    @Override
    public final void mouseExited(MouseEvent event) {
        owner.financeButtonMouseExited(event);
    }
}
