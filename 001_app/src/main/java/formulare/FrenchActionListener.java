/*
 * Forwards every action event, with its DriverWindow, to DriverWindow.installButtonPressed; it
 * keeps no other state.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrenchActionListener implements ActionListener {
    private DriverWindow form;

    FrenchActionListener(DriverWindow form) {
        this.form = form;
    }

    public final void actionPerformed(ActionEvent ae) {
        DriverWindow.installButtonPressed(form, ae);
    }
}
