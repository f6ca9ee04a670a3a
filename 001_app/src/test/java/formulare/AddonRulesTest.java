/*
 * Checks the two private path rules that keep install and uninstall deletions inside the game
 * folder, calling each by reflection with a base folder and a path. It also checks that installing
 * from a missing archive reports a faulty file and changes nothing on disk.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.AddonInfo;
import java.lang.reflect.Method;
import java.nio.file.Files;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The path rules of the install step "loeschen" and of the uninstall; an archive that is not there. */
class AddonRulesTest {

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
        AddonInfo.loadAddons();
    }

    @Test
    void deletionStaysInsideTheGameFolder() throws Exception {
        String game = StandIns.game + "\\";
        // Allowed: a subfolder. Refused: the game folder itself, a path climbing out with .., and
        // a sibling whose name only starts with the game folder's name, since game + "b\\x" has no
        // separator between them.
        String[][] install = {{game + "vehicles\\Stadtbus", "true"}, {game, "false"}, {game + "maps\\..\\..\\x", "false"},
                {StandIns.game + "b\\x", "false"}};
        for (String[] c : install) {
            assertEquals(Boolean.valueOf(c[1]), rule(InstallationTask.class, "isInsideFolder", game, c[0]), c[0]);
        }
        // Uninstall paths are relative. A NUL character, an empty path and vehicles/.., which
        // resolves to the game folder itself, are all refused.
        String[][] uninstall = {{"vehicles/Stadtbus", "true"}, {"maps/../../x", "false"}, {"a\0b", "false"},
                {"", "false"}, {"vehicles/..", "false"}};
        for (String[] c : uninstall) {
            assertEquals(Boolean.valueOf(c[1]), rule(UninstallTask.class, "isWithinGamePath", StandIns.game + "/", c[0]), c[0]);
        }
    }

    @Test
    void anArchiveThatIsNotThereInstallsNothing() throws Exception {
        DriverWindow window = DriverWindow.getInstance();
        window.open(AddonInfo.findByKey("wiesental"), false);
        window.pathField.setText(StandIns.appFile("Wiesental.rar").toString());
        window.installButton.doClick();
        Player.awaitDialog("Die Datei ist fehlerhaft");
        Player.await(() -> window.installButton.isEnabled());
        assertEquals("", window.statusLabel.getText());
        assertFalse(Files.exists(StandIns.appFile("wiesental.installation")));
        assertFalse(Files.exists(StandIns.game.resolve("maps/Wiesental")));
    }

    /**
     * Looks up a static method taking two Strings and calls it with null as the receiver.
     */
    private static Object rule(Class<?> owner, String name, String base, String path) throws Exception {
        Method m = owner.getDeclaredMethod(name, String.class, String.class);
        m.setAccessible(true);
        return m.invoke(null, base, path);
    }
}
