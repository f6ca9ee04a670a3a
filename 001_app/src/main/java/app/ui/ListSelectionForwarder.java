/*
 * Relays every selection change of the list it is attached to into the static
 * ShiftAssignmentFrame.onLineSelected, together with the frame it was built for.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ListSelectionForwarder implements ListSelectionListener {

    private ShiftAssignmentFrame owner;

    ListSelectionForwarder(ShiftAssignmentFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        ShiftAssignmentFrame.onLineSelected(owner, lse);
    }
}
