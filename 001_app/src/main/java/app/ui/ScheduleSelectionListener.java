/*
 * Holds the ShiftAssignmentFrame passed in at construction and hands it over with every event,
 * since the static bus-selection handler has no frame of its own.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes every selection event, including ones still adjusting, to
 * ShiftAssignmentFrame.onBusSelected.
 */
final class ScheduleSelectionListener implements ListSelectionListener {

    private ShiftAssignmentFrame frame;

    ScheduleSelectionListener(ShiftAssignmentFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent evt) {
        ShiftAssignmentFrame.onBusSelected(this.frame, evt);
    }
}
