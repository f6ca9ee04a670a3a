package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the refresh button action to ShiftFrame2.handleRefresh for its frame.
 */
final class RefreshActionListener implements ActionListener {

    private ShiftFrame2 parent;

    RefreshActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftFrame2.handleRefresh(parent, event);
    }
}
