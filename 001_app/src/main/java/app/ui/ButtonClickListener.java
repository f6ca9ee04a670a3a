package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes button clicks to MainFrame.onContactClicked for this owner.
 */
final class ButtonClickListener extends MouseAdapter {

    private MainFrame owner;

    ButtonClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onContactClicked(e);
    }
}
