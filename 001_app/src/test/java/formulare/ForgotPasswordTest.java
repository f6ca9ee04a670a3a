package formulare;

import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** A new password for the address in the login window; an unknown or malformed address gets its message. */
class ForgotPasswordTest {

    static void forgot(String mail, String message) throws Exception {
        LoginFrame.getInstance().emailField.setText(mail);
        LoginFrame.getInstance().forgotPasswordButton.doClick();
        Player.awaitDialog(message);
    }

    @Test
    void aKnownAddressGetsANewPassword() throws Exception {
        StandIns.start();
        LoginFrame.getInstance().showForm();
        forgot("niemand@example.org", "nicht in der Datenbank gefunden");
        forgot("niemand@example", LocalizedStrings.invalidEmailMessage());
        forgot("fahrerin@example.org", "wurde dir ein neues Passwort zugeschickt");
    }
}
