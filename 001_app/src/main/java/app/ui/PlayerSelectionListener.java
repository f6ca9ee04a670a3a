/*
 * Keeps the ShiftAssignmentFrame given at construction and supplies it with each event, because
 * the receiving handler is static and has no frame reference of its own.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes every selection event, including ones still adjusting, to
 * ShiftAssignmentFrame.onMapSelected.
 */
final class PlayerSelectionListener implements ListSelectionListener {

    private ShiftAssignmentFrame frame;

    PlayerSelectionListener(ShiftAssignmentFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent evt) {
        ShiftAssignmentFrame.onMapSelected(this.frame, evt);
    }
}
