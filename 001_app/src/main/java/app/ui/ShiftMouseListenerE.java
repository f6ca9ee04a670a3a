package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ShiftMouseListenerE extends MouseAdapter {

    private MultiplayerFrame owner;

    ShiftMouseListenerE(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each click, with this listener's frame, to the frame's licenseManageMenuMouseClicked.
     */
    @Override
    public final void mouseClicked(MouseEvent event) {
        owner.licenseManageMenuMouseClicked(event);
    }
}
