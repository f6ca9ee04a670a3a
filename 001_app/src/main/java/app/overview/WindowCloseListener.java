/*
 * Window listener that hands the closing event to BlitzerEditorFrame.windowClosing and leaves
 * every other window event to WindowAdapter's empty defaults.
 */
package app.overview;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener extends WindowAdapter {
    private BlitzerEditorFrame frame;

    WindowCloseListener(BlitzerEditorFrame owner) {
        super();
        this.frame = owner;
    }

    public final void windowClosing(WindowEvent event) {
        frame.windowClosing(event);
    }
}
