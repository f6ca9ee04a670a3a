package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to {@link MainFrame}.
 */
final class PanelMouseRelay extends MouseAdapter {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    PanelMouseRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Entering the component calls the open handler and leaving it calls the close handler. Clicks
     * and motion are ignored.
     */
    @Override
    public final void mouseEntered(MouseEvent evt) {
        owner.onRostersButtonEntered(evt);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        owner.onRostersButtonExited(evt);
    }
}
