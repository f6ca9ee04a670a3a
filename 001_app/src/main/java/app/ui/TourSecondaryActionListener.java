/*
 * Binds one ShiftAssignmentFrame instance to the frame's static close handler, so a button's
 * events reach that particular frame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TourSecondaryActionListener implements ActionListener {
    TourSecondaryActionListener(ShiftAssignmentFrame owner) {
        this.owner = owner;
    }
    /**
     * Forwards each action, with the owning frame, to
     * ShiftAssignmentFrame.onCloseClicked.
     */
    public final void actionPerformed(ActionEvent evt) {
        ShiftAssignmentFrame.onCloseClicked(owner, evt);
    }

    private ShiftAssignmentFrame owner;
}
