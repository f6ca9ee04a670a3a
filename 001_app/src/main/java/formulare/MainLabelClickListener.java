/*
 * Mouse adapter that passes every click on its component straight to the frame's
 * jMenu1MouseClicked handler with the same event.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainLabelClickListener extends MouseAdapter {

    private MainFrame frame;

    MainLabelClickListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mouseClicked(MouseEvent evtt) {
        frame.jMenu1MouseClicked(evtt);
    }
}
