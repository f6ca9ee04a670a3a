package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes item clicks to MainFrame.onInsolvencyClicked for this owner.
 */
final class ItemClickListener extends MouseAdapter {

    private MainFrame owner;

    ItemClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onInsolvencyClicked(e);
    }
}
