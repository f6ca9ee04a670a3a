package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerF extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerF(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to MultiplayerFrame.access$14700.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        MultiplayerFrame.access$14700(owner, event);
    }
}
