/*
 * Recomputes the register button's enabled state through updateRegisterButton whenever the box
 * stored in ageCheckBox is clicked.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AgeCheckListener2 implements ActionListener {
    private RegistrationFrame registrationFrame;

    AgeCheckListener2(RegistrationFrame registrationFrame) {
        this.registrationFrame = registrationFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        registrationFrame.updateRegisterButton();
    }
}
