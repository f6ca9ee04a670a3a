package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerE extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerE(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to MultiplayerFrame.access$14600.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        MultiplayerFrame.access$14600(owner, event);
    }
}
