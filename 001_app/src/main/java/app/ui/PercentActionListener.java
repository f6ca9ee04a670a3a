package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the refresh button action to ShiftFrame2.onRefresh for its frame.
 */
final class PercentActionListener implements ActionListener {
    
    private ShiftFrame2 parent;

    PercentActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftFrame2.onRefresh(parent, event);
    }
}
