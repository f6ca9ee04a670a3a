/*
 * Window listener that, on closing, passes its frame to ShiftCancelFrame.handleWindowClosing,
 * which interrupts the frame's polling thread so the loop ends.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ShiftCloseAdapter extends WindowAdapter {
    
    private ShiftCancelFrame parent;
    
    ShiftCloseAdapter(ShiftCancelFrame frame) {
        parent = frame;
    }
    
    @Override
    public final void windowClosing(WindowEvent event) {
        ShiftCancelFrame.handleWindowClosing(parent, event);
    }
}
