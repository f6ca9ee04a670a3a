package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerF extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerF(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to the frame's purchasesMenuMouseClicked.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.purchasesMenuMouseClicked(event);
    }
}
