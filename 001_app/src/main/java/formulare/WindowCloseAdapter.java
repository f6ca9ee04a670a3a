/*
 * Reapplies DO_NOTHING_ON_CLOSE on every window-close request, so closing the window never
 * dismisses the result frame.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

final class WindowCloseAdapter extends WindowAdapter {

    private ResultFrame frame;

    WindowCloseAdapter(ResultFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    }

}
