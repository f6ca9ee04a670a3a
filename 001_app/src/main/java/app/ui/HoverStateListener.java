/*
 * Forwards hover events from a component to the owning MainFrame, with one handler on pointer
 * enter and another on exit. Each MouseEvent is passed unchanged, and clicks and presses are
 * ignored.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends pointer enter and exit to MainFrame.onDriveShiftButtonEntered and onDriveShiftButtonExited.
 */
final class HoverStateListener extends MouseAdapter {

    private MainFrame owner;

    HoverStateListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        owner.onDriveShiftButtonEntered(e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        owner.onDriveShiftButtonExited(e);
    }
}
