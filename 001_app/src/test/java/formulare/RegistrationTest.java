/*
 * Checks the registration form's validation order: each call to register fills all four fields
 * with exactly one flaw, clicks register and expects exactly that rejection dialog. The local
 * field checks come first, then the server's duplicate-mail and duplicate-name answers, so each
 * line changes only the value its check looks at.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The registration's rules: both boxes unlock the button; each field check, then the server's, stops the registration with its message. */
class RegistrationTest {

    static final RegistrationFrame form = RegistrationFrame.getInstance();

    /**
     * Clears the recorded dialogs first, so the final size check proves the click produced exactly
     * one message; waiting for the button to be enabled again marks the end of the attempt before
     * the next call overwrites the fields.
     */
    static void register(String name, String mail, String password, String repeated, String message) throws Exception {
        StandIns.dialogs.clear();
        form.usernameField.setText(name);
        form.emailField.setText(mail);
        form.passwordField.setText(password);
        form.confirmPasswordField.setText(repeated);
        form.registerButton.doClick();
        Player.awaitDialog(message);
        Player.await(form.registerButton::isEnabled);
        assertEquals(1, StandIns.dialogs.size(), StandIns.dialogs.toString());
    }

    @Test
    void eachCheckStopsTheRegistrationWithItsMessage() throws Exception {
        StandIns.start();
        form.updateTexts();
        // Ticking only the age box must leave the button locked; the privacy box is the second
        // condition.
        StandIns.click(form, "ageCheckBox");
        assertFalse(form.registerButton.isEnabled());
        StandIns.click(form, "privacyCheckBox");
        assertTrue(form.registerButton.isEnabled());

        register("Neufahrer9", "neu9@example.org", "geheim123", "geheim124", LocalizedStrings.passwordMismatchMessage());
        register("Neufahrer9", "neu9@example.org", "geheim1", "geheim1", LocalizedStrings.passwordLengthMessage());
        register("Neufahrer9", "neu9@example", "geheim123", "geheim123", LocalizedStrings.invalidEmailMessage());
        register("Neu#fahrer", "neu9@example.org", "geheim123", "geheim123", LocalizedStrings.invalidUsernameMessage());
        // Every field is valid on its own here, so only the server can refuse, first for the mail
        // and in the last line for the name.
        register("Neufahrer9", "fahrer@example.org", "geheim123", "geheim123", LocalizedStrings.emailTakenMessage());
        register("Fahrer1", "neu9@example.org", "geheim123", "geheim123", LocalizedStrings.usernameTakenMessage());
    }
}
