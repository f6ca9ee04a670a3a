package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the next-day button action to ShiftFrame2.onNextDay for the owning frame.
 */
final class SelectionActionListener implements ActionListener {

    private ShiftFrame2 parent;

    SelectionActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftFrame2.onNextDay(parent, event);
    }
}
