/*
 * Forwards the window-closing event, together with the ShiftAssignmentFrame given at construction,
 * to that class's static onWindowClosing handler.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowClosingHandler extends WindowAdapter {

    private ShiftAssignmentFrame form;

    WindowClosingHandler(ShiftAssignmentFrame form) {
        this.form = form;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
        ShiftAssignmentFrame.onWindowClosing(this.form, evt);
    }
}
