package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends pointer enter and exit to separate static MainFrame hover-state handlers.
 */
final class HoverStateListener extends MouseAdapter {

    private MainFrame owner;

    HoverStateListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        MainFrame.handleHoverStateEnter(owner, e);
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        MainFrame.handleHoverStateExit(owner, e);
    }
}
