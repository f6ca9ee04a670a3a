/*
 * Reruns validatePath on every key release in the path field, so the status and the confirm button
 * follow each edit.
 */
package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PathFieldKeyListener extends KeyAdapter {
    private MainFrame2 frame;

    PathFieldKeyListener(MainFrame2 mainFrame2) {
        super();
        frame = mainFrame2;
    }

    @Override
    public final void keyReleased(KeyEvent ke) {
        frame.validatePath();
    }
}
