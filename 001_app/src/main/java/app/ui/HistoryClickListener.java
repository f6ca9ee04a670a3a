/*
 * Extends MouseAdapter so only mouseClicked needs overriding, and hands every click event
 * unchanged to the owning MainFrame; other mouse events fall through to MouseAdapter's empty
 * defaults.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes history clicks to MainFrame.onBackToMultiplayerClicked for this owner.
 */
final class HistoryClickListener extends MouseAdapter {

    private MainFrame owner;

    HistoryClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onBackToMultiplayerClicked(e);
    }
}
