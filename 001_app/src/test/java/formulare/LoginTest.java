/*
 * Registers an account through the login window's registration form and fails one login with a
 * wrong password. It then logs in, accepts the terms and checks what the login stores: session id
 * and token, the device code in the game folder's temp file, account.cfg, one device on the server
 * and the installed add-on. The second test gives account 1004 six devices through the API and
 * checks that the next installation is refused and nothing is stored.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** An account registered in the program logs in after a wrong password; the device limit. */
class LoginTest {

    @Test
    void anAccountRegisteredInTheProgramLogsIn() throws Exception {
        Player.start();
        Player.await(LoginFrame.getInstance()::isShowing);
        LoginFrame.getInstance().registerButton.doClick();
        RegistrationFrame form = RegistrationFrame.getInstance();
        form.usernameField.setText("Neufahrer9");
        form.emailField.setText("neu9@example.org");
        form.passwordField.setText("geheim123");
        form.confirmPasswordField.setText("geheim123");
        // Both check boxes are clicked through StandIns, not set directly, so their listeners run.
        StandIns.click(form, "ageCheckBox");
        StandIns.click(form, "privacyCheckBox");
        form.registerButton.doClick();
        Player.awaitDialog("Registrierung erfolgreich");
        // A successful registration copies the new address into the login window's email field.
        Player.await(() -> LoginFrame.getInstance().emailField.getText().equals("neu9@example.org"));
        assertFalse(form.isShowing());

        Player.logIn("neu9@example.org", "geheim124");
        Player.awaitDialog("Passwort ist falsch");
        Player.logIn("neu9@example.org", "geheim123");
        // a new account has not accepted the terms yet
        Player.await(AgbFrame.getInstance()::isShowing);
        StandIns.click(AgbFrame.getInstance(), "acceptButton");
        Player.awaitMain();
        String id = GameState.getSessionId();
        assertFalse(GameState.getSessionToken().isEmpty());
        // The device code kept by the login is the first line of the temp file, which auto-login
        // later compares with account.cfg.
        assertEquals(GameState.getRandomCode(), Files.readAllLines(StandIns.game.resolve("temp")).get(0));
        assertTrue(Files.exists(StandIns.appFile("account.cfg")));
        assertEquals("1", Player.ask("a=anzahlGeraete&typ=1&id=" + id));
        // The add-on list is polled rather than asked for once, since it may not be reported yet.
        Player.await(() -> WebApiClient.postApiText("anfordern.php", "a=installierteAddonsEinesSpielers&id=" + id, false)
                .contains("Beispielstadt"));
    }

    @Test
    void theSeventhInstallationIsRefused() throws Exception {
        StandIns.start();
        // Six devices, GERAET-0 to GERAET-5, are registered for the account, so this login would
        // be the seventh.
        for (int i = 0; i < 6; i++) {
            WebApiClient.postApiText("aktion.php", "a=geraetHinzufuegen&id=1004&geraet=GERAET-" + i + "&typ=1", false);
        }
        // Saves the temp file's text before the login, or null if there is none, so the check
        // below can show that the refused login wrote nothing.
        String temp = Files.exists(StandIns.game.resolve("temp")) ? Files.readString(StandIns.game.resolve("temp")) : null;
        LoginFrame.getInstance().showForm();
        Player.logIn("chefin@example.org", "passwort4");
        Player.awaitDialog("zu vielen verschiedenen OMSI Installationen");
        // the forum, where the support resets the devices
        Player.awaitDialog("https://busworks.example/community/forum/?lang=de");
        Player.await(LoginFrame.getInstance().loginButton::isEnabled);
        // nothing stored
        assertEquals(temp, Files.exists(StandIns.game.resolve("temp")) ? Files.readString(StandIns.game.resolve("temp")) : null);
        // Still six: the refused device was not added.
        assertEquals("6", Player.ask("a=anzahlGeraete&typ=1&id=1004"));
    }
}
