package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes icon clicks to the static MainFrame handler for this owner.
 */
final class IconClickListener extends MouseAdapter {

    private MainFrame owner;

    IconClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        MainFrame.handleIconClick(owner, e);
    }
}
