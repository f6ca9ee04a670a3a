/*
 * Validates the registration form in a fixed order: matching passwords, a password of at least 8
 * characters, an e-mail address matching the pattern, then a valid username. The first failing
 * check shows its localized error dialog and stops, so later problems are not reported in the same
 * click.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;

final class RegisterListener implements ActionListener {
    private RegistrationFrame registrationFrame;

    RegisterListener(RegistrationFrame registrationFrame) {
        this.registrationFrame = registrationFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        if (!Arrays.equals(registrationFrame.passwordField.getPassword(), registrationFrame.confirmPasswordField.getPassword())) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.passwordMismatchMessage());
        } else {
            // Seven characters are rejected; eight pass.
            if (registrationFrame.passwordField.getPassword().length < 8) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.passwordLengthMessage());
            } else {
                if (!DriverUtils.matchesPattern("'[^@]{1,}[@]{1}[^@]{2,}[.]{1}[^@]{2,}'", registrationFrame.emailField.getText())) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidEmailMessage());
                } else {
                    if (!LocalizedStrings.isValidUsername(registrationFrame.usernameField.getText())) {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidUsernameMessage());
                    } else {
                        // Disabling the button before the thread starts keeps further clicks from
                        // launching a second RegisterTask.
                        registrationFrame.registerButton.setEnabled(false);
                        (new Thread(new RegisterTask(registrationFrame))).start();
                    }
                }
            }
        }
    }
}
