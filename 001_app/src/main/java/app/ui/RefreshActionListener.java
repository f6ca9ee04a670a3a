package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the previous-day button action to ShiftFrame2.onPreviousDay for its frame.
 */
final class RefreshActionListener implements ActionListener {

    private ShiftFrame2 parent;

    RefreshActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftFrame2.onPreviousDay(parent, event);
    }
}
