package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Brings the setup window back when the user closes the window.
 */
final class WindowCloseListener extends WindowAdapter {

    private LineSelectionFrame frame;

    WindowCloseListener(LineSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        SetupFrame.getInstance().refreshView();
    }
}
