package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the change button action to ShiftFrame2.handleChange for its frame.
 */
final class ChangeActionListener implements ActionListener {
    
    private ShiftFrame2 parent;

    ChangeActionListener(ShiftFrame2 frame) {
        this.parent = frame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        ShiftFrame2.handleChange(parent, event);
    }
}
