package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes cell clicks to MainFrame.onDriverFileClicked for this owner.
 */
final class CellClickListener extends MouseAdapter {

    private MainFrame owner;

    CellClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onDriverFileClicked(e);
    }
}
