package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Routes window closing to MainFrame.onWindowClosing for this owner.
 */
final class WindowCloseListener2 extends WindowAdapter {

    private MainFrame owner;

    WindowCloseListener2(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        owner.onWindowClosing(e);
    }
}
