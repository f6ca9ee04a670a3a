package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends pointer enter and exit to separate static MainFrame handlers for this owner.
 */
final class HoverListener extends MouseAdapter {

    private MainFrame owner;

    HoverListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        MainFrame.handleHoverEnter(owner, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        MainFrame.handleHoverExit(owner, e);
    }
}
