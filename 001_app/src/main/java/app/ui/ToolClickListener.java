package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes tool clicks to MainFrame.onEmployeeInfoClicked for this owner.
 */
final class ToolClickListener extends MouseAdapter {

    private MainFrame owner;

    ToolClickListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        owner.onEmployeeInfoClicked(e);
    }
}
