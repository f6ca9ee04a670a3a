package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerC extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerC(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to the frame's driverFileMenuMouseClicked.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.driverFileMenuMouseClicked(event);
    }
}
