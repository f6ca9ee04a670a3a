package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the change button action to TestScreen.handleChange for the driving-test screen, or
 * to ShiftFrame2.onAssignShift for its frame.
 */
final class ChangeActionListener implements ActionListener{
    private TestScreen screen;
    private ShiftFrame2 parent;
    ChangeActionListener(TestScreen screen){
        this.screen = screen;
    }

    ChangeActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override public final void actionPerformed(ActionEvent ae) {
        if (screen != null) TestScreen.handleChange(screen, ae);
        else ShiftFrame2.onAssignShift(parent, ae);
    }
}
