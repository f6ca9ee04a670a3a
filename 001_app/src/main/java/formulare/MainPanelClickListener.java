/*
 * Mouse adapter that forwards every click on its component to the frame's jPanel2MouseClicked
 * handler, event unchanged.
 */
package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainPanelClickListener extends MouseAdapter {

    private MainFrame frame;

    MainPanelClickListener(MainFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void mouseClicked(MouseEvent evtt) {
        frame.jPanel2MouseClicked(evtt);
    }
}
