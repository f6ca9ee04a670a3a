/*
 * Reloads the ApplyFrame singleton when the user closes the bus selection window; other window
 * events do nothing.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class BusFrameWindowListener extends WindowAdapter {

    private BusSelectionFrame frame;

    BusFrameWindowListener(BusSelectionFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
        ApplyFrame.getInstance().reload();
    }
}
