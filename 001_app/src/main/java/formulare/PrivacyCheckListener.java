/*
 * Recomputes the register button's enabled state through updateRegisterButton whenever the box
 * stored in privacyCheckBox is clicked.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrivacyCheckListener implements ActionListener {
    private RegistrationFrame registrationFrame;

    PrivacyCheckListener(RegistrationFrame registrationFrame) {
        this.registrationFrame = registrationFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        registrationFrame.updateRegisterButton();
    }
}
