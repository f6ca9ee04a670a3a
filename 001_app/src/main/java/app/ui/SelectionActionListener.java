package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action to ShiftFrame2.handleSelection for the owning frame.
 */
final class SelectionActionListener implements ActionListener {

    private ShiftFrame2 parent;

    SelectionActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftFrame2.handleSelection(parent, event);
    }
}
