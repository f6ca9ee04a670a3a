package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes chip clicks to MainFrame.onFounderMenuClicked for this owner.
 */
final class ChipClickListener extends MouseAdapter {

    private MainFrame owner;

    ChipClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onFounderMenuClicked(e);
    }
}
