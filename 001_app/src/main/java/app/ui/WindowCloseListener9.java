package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * WindowAdapter, der die Fensterschlieẞung für das jeweilige ShiftSelectionFrame
 * behandelt.
 */
final class WindowCloseListener9 extends WindowAdapter {

    /**
     * Das ShiftSelectionFrame, in dem dieser WindowAdapter enthalten ist.
     */
    private ShiftSelectionFrame frame;

    /**
     * Konstruktor.
     *
     * @param f Das ShiftSelectionFrame, in dem dieser WindowAdapter enthalten
     * ist.
     */
    WindowCloseListener9(ShiftSelectionFrame f) {
        this.frame = f;
    }

    /**
     * Zeigt das Parent-JFrame wieder an.
     *
     * @param wevt Das Window-Event, das die Schlieẞung auslöst.
     */
    @Override
    public final void windowClosing(WindowEvent wevt) {
        // parentFrame is set by open, which always runs before this frame is shown. Closing only
        // disposes this frame, so the parent is shown again here.
        frame.parentFrame.setVisible(true);
    }

}
