package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards each list selection change to ShiftFrame2.handleListSelection for its frame.
 */
final class SelectionSaveListener implements ListSelectionListener {

    private ShiftFrame2 parent;

    SelectionSaveListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        ShiftFrame2.handleListSelection(parent, event);
    }
}
