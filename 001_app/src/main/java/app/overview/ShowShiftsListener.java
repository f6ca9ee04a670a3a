/*
 * Reloads the shift table when the show button is pressed, by calling loadShifts on the frame it
 * was given.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowShiftsListener implements ActionListener {

    private MainFrame frame;

    ShowShiftsListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        frame.loadShifts();
    }
}
