package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerB extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerB(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to MultiplayerFrame.access$14300.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        MultiplayerFrame.access$14300(owner, event);
    }
}
