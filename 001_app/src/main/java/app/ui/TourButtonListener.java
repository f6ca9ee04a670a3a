/*
 * Action listener that passes each event, together with its owning ShiftAssignmentFrame, to the
 * frame's static onAddTour handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TourButtonListener implements ActionListener {
    TourButtonListener(ShiftAssignmentFrame owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent evt) {
        ShiftAssignmentFrame.onAddTour(owner, evt);
    }

    private ShiftAssignmentFrame owner;
}
