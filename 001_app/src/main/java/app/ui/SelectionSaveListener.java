package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Forwards each list selection change to ShiftFrame2.onPlayerSelectionChanged for its frame.
 */
final class SelectionSaveListener implements ListSelectionListener {

    private ShiftFrame2 parent;

    SelectionSaveListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        ShiftFrame2.onPlayerSelectionChanged(parent, event);
    }
}
