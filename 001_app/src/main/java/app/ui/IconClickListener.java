package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes icon clicks to MainFrame.onForumClicked for this owner.
 */
final class IconClickListener extends MouseAdapter {

    private MainFrame owner;

    IconClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onForumClicked(e);
    }
}
