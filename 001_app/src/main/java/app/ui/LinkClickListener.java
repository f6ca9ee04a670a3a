package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes link clicks to MainFrame.onCoinsLogClicked for this owner.
 */
final class LinkClickListener extends MouseAdapter {

    private MainFrame owner;

    LinkClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onCoinsLogClicked(e);
    }
}
