/*
 * Lets a static handler of ShiftAssignmentFrame receive selection events together with the frame
 * instance they belong to, because the handler takes the frame as its first argument.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {
    TableSelectionListener(ShiftAssignmentFrame owner) {
        this.owner = owner;
    }
    /**
     * Passes every selection change, adjusting ones included, to
     * ShiftAssignmentFrame.onTripSelected.
     */
    public final void valueChanged(ListSelectionEvent evt) {
        ShiftAssignmentFrame.onTripSelected(owner, evt);
    }

    private ShiftAssignmentFrame owner;
}
