/*
 * Binds one ShiftAssignmentFrame instance to the frame's static tour-deletion handler, so a
 * button's events reach that particular frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TourTertiaryActionListener implements ActionListener {
    TourTertiaryActionListener(ShiftAssignmentFrame owner) {
        this.owner = owner;
    }
    /**
     * Forwards each action, with the owning frame, to
     * ShiftAssignmentFrame.onDeleteTour.
     */
    public final void actionPerformed(ActionEvent evt) {
        ShiftAssignmentFrame.onDeleteTour(owner, evt);
    }

    private ShiftAssignmentFrame owner;
}
