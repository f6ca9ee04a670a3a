/*
 * Writes a stored login with store and then checks the login window's auto-login. The stored
 * account logs in only when the game folder's temp file names the same device as the account
 * entry. Otherwise the session stays -1 and account.cfg is deleted.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.GameState;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The start logs in from account.cfg and the game folder's temp file; only on that installation, for a known device. */
class AutoLoginTest {

    /** Account 1002's installation as its last login left it. */
    static final String DEVICE = "6F1D2C3B-0000-4000-8000-000000000002";

    static void store(String temp, String account) throws Exception {
        StandIns.start();
        Files.writeString(StandIns.game.resolve("temp"), temp + "\r\n");
        Files.writeString(StandIns.appFile("account.cfg"), LoginFrame.encodeAccount(account) + "\r\n");
    }

    @Test
    void theStartLogsInWithTheStoredAccount() throws Exception {
        store(DEVICE, DEVICE + "#1002");
        Player.start();
        Player.await(MainFrame.getInstance()::isShowing);
        assertFalse(LoginFrame.getInstance().isShowing());
        assertEquals("1002", GameState.getSessionId());
        assertEquals(DEVICE, GameState.getRandomCode());
    }

    @Test
    void anotherInstallationOrAnUnknownDeviceDropsTheStoredAccount() throws Exception {
        // First the temp file names a different installation from the account entry. Then both
        // name the same device for account 1001, which still fails and sets the random code to the
        // string "null".
        String other = "0B0B0B0B-0000-4000-8000-00000000000B";
        store(other, DEVICE + "#1002");
        // Starts from -1 so that any login would show up as a changed id.
        GameState.setSessionId("-1");
        LoginFrame.getInstance().tryAutoLogin();
        assertEquals("-1", GameState.getSessionId());
        assertFalse(Files.exists(StandIns.appFile("account.cfg")));

        store(other, other + "#1001");
        LoginFrame.getInstance().tryAutoLogin();
        assertEquals("-1", GameState.getSessionId());
        assertEquals("null", GameState.getRandomCode());
        assertFalse(Files.exists(StandIns.appFile("account.cfg")));
    }
}
