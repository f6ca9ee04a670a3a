package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends pointer enter and exit to MainFrame.onShiftCancelButtonEntered and onShiftCancelButtonExited for this owner.
 */
final class HoverListener extends MouseAdapter {

    private MainFrame owner;

    HoverListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        owner.onShiftCancelButtonEntered(e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        owner.onShiftCancelButtonExited(e);
    }
}
