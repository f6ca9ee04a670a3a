package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to ShiftFrame2.onWindowClosing with the owning frame.
 */
final class FrameCloseAdapter2 extends WindowAdapter {

    private ShiftFrame2 parent;

    FrameCloseAdapter2(ShiftFrame2 frame) {
        this.parent = frame;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        ShiftFrame2.onWindowClosing(parent, event);
    }
}
