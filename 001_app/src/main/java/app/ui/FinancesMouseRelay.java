package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to {@link MainFrame}.
 */
final class FinancesMouseRelay extends MouseAdapter {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    FinancesMouseRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Entering calls the main window's enter handler and leaving calls its exit handler. All other
     * mouse events are ignored.
     */
    @Override
    public final void mouseEntered(MouseEvent evt) {
        owner.onFinancesButtonEntered(evt);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        owner.onFinancesButtonExited(evt);
    }
}
