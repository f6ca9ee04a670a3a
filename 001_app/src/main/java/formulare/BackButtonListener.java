package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the timetable store, then hides the frame without disposing it, so the same instance can
 * be shown again.
 */
final class BackButtonListener implements ActionListener {

    private LineSelectionFrame frame;

    BackButtonListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        TimetableStore.getInstance().save();
        frame.setVisible(false);
    }
}
