package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse enter and exit events to {@link MainFrame}.
 */
final class EmployeesMouseRelay extends MouseAdapter {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    EmployeesMouseRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Entering calls the employees open handler and leaving calls the close handler. All other
     * mouse events are ignored.
     */
    @Override
    public final void mouseEntered(MouseEvent evt) {
        owner.openEmployeesEvent(evt);
    }

    @Override
    public final void mouseExited(MouseEvent evt) {
        owner.closeEmployeesEvent(evt);
    }
}
