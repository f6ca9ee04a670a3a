/*
 * Overrides only mouseClicked from MouseAdapter, so presses, releases and hover do nothing. Each
 * click event is forwarded unchanged to a single method on the owning MainFrame.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes panel clicks to MainFrame.onHandOverAuthorityClicked for this owner.
 */
final class PanelClickListener extends MouseAdapter {

    private MainFrame owner;

    PanelClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onHandOverAuthorityClicked(e);
    }
}
