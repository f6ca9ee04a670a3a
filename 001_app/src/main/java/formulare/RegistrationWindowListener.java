/*
 * When the user closes the registration window, the login form is shown again through
 * LoginFrame.showForm. The frame itself is then disposed by its close operation.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class RegistrationWindowListener extends WindowAdapter {
    private RegistrationFrame registrationFrame;

    RegistrationWindowListener(RegistrationFrame registrationFrame) {
        super();
        this.registrationFrame = registrationFrame;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
        LoginFrame.getInstance().showForm();
    }
}
