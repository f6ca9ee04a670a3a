package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes menu clicks to MainFrame.onImprintClicked for this owner.
 */
final class MenuClickListener extends MouseAdapter {

    private MainFrame owner;

    MenuClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onImprintClicked(e);
    }
}
