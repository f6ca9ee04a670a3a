package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Files;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * Logging out leads back to the login window; deleting the account ends the program, after two yes (a no keeps it),
 * and not for an account with a purchase or trial.
 */
class DeleteAccountTest {

    @Test
    void logOutThenLogInAgainAndDeleteTheAccount() throws Exception {
        MainFrame main = Player.loggedIn("fahrer@example.org", "passwort1");
        StandIns.click(main, "logoutButton");
        assertFalse(Files.exists(StandIns.appFile("account.cfg")));
        Player.logIn("fahrer@example.org", "passwort1");
        Player.awaitMain();

        StandIns.answers.addAll(java.util.List.of(JOptionPane.YES_OPTION, JOptionPane.NO_OPTION));
        StandIns.click(main, "deleteAccountButton");
        MainFrame.testVersionActive = true;
        StandIns.click(main, "deleteAccountButton");
        Player.awaitDialog("mit einem Kauf verkn\u00fcpft");
        assertEquals("1001", Player.login("fahrer@example.org", "passwort1"));

        MainFrame.testVersionActive = false;
        StandIns.answers.addAll(java.util.List.of(JOptionPane.YES_OPTION, JOptionPane.YES_OPTION));
        assertThrows(StandIns.Exit.class, () -> StandIns.click(main, "deleteAccountButton"));
        assertEquals(2, StandIns.exits.take());
        assertFalse(Files.exists(StandIns.appFile("account.cfg")));
        assertEquals("-1", Player.login("fahrer@example.org", "passwort1"));
    }
}
