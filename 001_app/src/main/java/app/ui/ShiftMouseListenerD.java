package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerD extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerD(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to MultiplayerFrame.access$14500.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        MultiplayerFrame.access$14500(owner, event);
    }
}
