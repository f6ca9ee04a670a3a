/*
 * Runs a logged-in player's account changes through the main window. Each change first meets a
 * refusal and then succeeds, and its result is read back: the e-mail after clearing the field and
 * reloading, the password by logging in anew.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.GameState;
import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The username, the e-mail address (read back on the next showing) and the password change; bad input is refused. */
class AccountChangesTest {

    static MainFrame main;

    /**
     * Clicks the button and blocks until a dialog with the given text appears, so the next step
     * sees the finished change.
     */
    static void change(String button, String message) throws Exception {
        StandIns.click(main, button);
        Player.awaitDialog(message);
    }

    @Test
    void usernameMailAndPasswordChange() throws Exception {
        main = Player.loggedIn("fahrer@example.org", "passwort1");
        Player.await(() -> main.usernameField.getText().equals("Fahrer1"));
        main.usernameField.setText("Fahrerin2");
        // Fahrerin2 is the name of account 1002, so the server reports it as taken.
        change("changeUsernameButton", LocalizedStrings.usernameTakenMessage());
        main.usernameField.setText("F'r");
        change("changeUsernameButton", LocalizedStrings.invalidUsernameMessage());
        main.usernameField.setText("Fahrer1Neu");
        change("changeUsernameButton", "Dein Benutzername wurde erfolgreich ge\u00e4ndert!");
        assertEquals("Fahrer1Neu", GameState.getUsername());

        main.emailField.setText("fahrer@example");
        change("changeEmailButton", LocalizedStrings.invalidEmailMessage());
        main.emailField.setText("fahrer.neu@example.org");
        change("changeEmailButton", "Deine E-Mail Adresse wurde erfolgreich ge\u00e4ndert!");
        main.setVisible(false);
        main.emailField.setText("");
        main.updateTexts();
        Player.await(() -> main.emailField.getText().equals("fahrer.neu@example.org"));
        assertEquals("Fahrer1Neu", main.usernameField.getText());

        // The answers are taken in pairs, the password and its repeat: 11/12 is a mismatch,
        // kurz/kurz is too short and 11/11 is accepted.
        StandIns.answers.addAll(java.util.List.of("passwort11", "passwort12", "kurz", "kurz", "passwort11", "passwort11"));
        change("changePasswordButton", LocalizedStrings.passwordMismatchMessage());
        change("changePasswordButton", LocalizedStrings.passwordLengthMessage());
        change("changePasswordButton", "Passwort erfolgreich ge\u00e4ndert.");
        // Logging in with the new address and password returns the account id 1001.
        assertEquals("1001", Player.login("fahrer.neu@example.org", "passwort11"));
    }
}
