package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds no state; every action event goes straight to DriverWindow.reportButtonPressed.
 */
final class SpanishActionListener implements ActionListener {
    private DriverWindow form;

    SpanishActionListener(DriverWindow form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent ae) {
        DriverWindow.reportButtonPressed(form, ae);
    }
}
