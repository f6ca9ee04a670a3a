package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes menu clicks to the static MainFrame handler for this owner.
 */
final class MenuClickListener extends MouseAdapter {

    private MainFrame owner;

    MenuClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        MainFrame.handleMenuClick(owner, e);
    }
}
