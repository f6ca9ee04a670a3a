package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class RepairWindowListener extends WindowAdapter {

    private RepairWindow window;

    RepairWindowListener(RepairWindow window) {
        this.window = window;
    }

    public final void windowClosing(WindowEvent event) {
        // Nothing to do; the frame is disposed by its default close operation.
    }
}
