package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes tab clicks to MainFrame.onSendCoinsClicked for this owner.
 */
final class TabClickListener extends MouseAdapter {

    private MainFrame owner;

    TabClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onSendCoinsClicked(e);
    }
}
