/*
 * Acts on the server's registration reply, which RegisterTask delivers on the Swing event thread.
 * The reply "erfolg" shows a success dialog in the chosen language, opens the login window with
 * the new email filled in and hides the registration form. The replies "email" and "name" show
 * errors saying the address or the username is already taken.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.text.LocalizedStrings;

final class RegistrationResponseHandler
implements Runnable {
    private String response;
    private RegisterTask task;

    RegistrationResponseHandler(RegisterTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public final void run() {
        // A String switch matches exactly and case-sensitively, so any other reply does nothing at
        // all, and a null response throws NullPointerException.
        switch (this.response) {
            case "erfolg": {
                // Language codes other than "esp", "deu", "fra", "pol" and "cz" fall back to the
                // English message.
                DriverUtils.showInfoDialog(LocalizedStrings.getSuccessful(), Settings.getLanguage().equals("esp") ? "Registro completado! Ahora Loguéate." : (Settings.getLanguage().equals("deu") ? "Registrierung erfolgreich! Du kannst dich jetzt einloggen." : (Settings.getLanguage().equals("fra") ? "Inscription réussie! Vous pouvez login maintenant." : (Settings.getLanguage().equals("pol") ? "Rejestracja sukces! Mo\u00c5\u00bcesz zalogowa\u00c4\u2021 si\u00c4\u2122 teraz." : (Settings.getLanguage().equals("cz") ? "Registrace byla \u00fasp\u011b\u0161n\u00e1! Nyn\u00ed se m\u016f\u017ee\u0161 p\u0159ihl\u00e1sit." : "Registration successful! You can log in now.")))));
                LoginFrame.getInstance().showForm();
                // The address is read from the registration form before that form is hidden on the
                // next line.
                LoginFrame.getInstance().emailField.setText(this.task.registrationForm.emailField.getText());
                this.task.registrationForm.setVisible(false);
                break;
            }
            case "email": {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.emailTakenMessage());
                break;
            }
            case "name": {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.usernameTakenMessage());
            }
        }
    }
}
