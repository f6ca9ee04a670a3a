/*
 * Tests the map catalogue window opened from the singleplayer menu. It checks the listed maps and
 * the chosen map's description, rating and comments. It also checks how the action button's label
 * depends on the map's folder and on the version written in its .installation file. Both tests
 * share the catalogue loaded once before them and the installer singleton.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.AddonInfo;
import app.text.LocalizedStrings;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The map catalogue with rating and comments; the button follows the addon's files and its .installation file. */
class AddonCatalogueTest {

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
        AddonInfo.loadAddons();
    }

    @Test
    void mapCatalogueShowsRatingAndComments() {
        InstallerFrame frame = InstallerFrame.getInstance();
        // the singleplayer menu, the window behind the licence check
        MainFrame3.getInstance().installMapsButton.doClick();
        assertTrue(frame.isVisible());
        assertEquals(List.of("beispielstadt", "wiesental"), Collections.list(((javax.swing.DefaultListModel<?>) frame.itemList.getModel()).elements()));
        frame.itemList.setSelectedValue("wiesental", false);
        assertEquals("Wiesental: ein Dorf im Grünen", frame.descriptionArea.getText());
        assertTrue(frame.ratingLabel.getText().endsWith("87 %"), frame.ratingLabel.getText());
        // Each comment is followed by a blank line.
        assertTrue(frame.commentArea.getText().contains("Sehr schöne kleine Map!\n\n"), frame.commentArea.getText());
        assertEquals(LocalizedStrings.installLabel(), frame.installButton.getText());
        assertTrue(frame.installButton.isEnabled());
    }

    @Test
    void buttonFollowsTheInstallationFile() throws Exception {
        InstallerFrame frame = InstallerFrame.getInstance();
        frame.showMode(1);
        Files.createDirectories(StandIns.game.resolve("maps/Wiesental"));
        // With the folder present and no .installation file the label reads reinstall; version 1.0
        // gives update; 1.2, the version the map installs as, gives uninstall.
        String[][] cases = {{null, "Neu installieren"}, {"1.0", LocalizedStrings.updateLabel()}, {"1.2", LocalizedStrings.uninstallLabel()}};
        for (String[] c : cases) {
            Files.deleteIfExists(StandIns.appFile("wiesental.installation"));
            if (c[0] != null) {
                Files.writeString(StandIns.appFile("wiesental.installation"), c[0] + "\r\n");
            }
            // Clearing first so that reselecting the same item is a real selection change and the
            // label is worked out again for the new file.
            frame.itemList.clearSelection();
            frame.itemList.setSelectedValue("wiesental", false);
            assertEquals(c[1], frame.installButton.getText());
        }
        // Files.delete removes only an empty folder, so the folder must still be empty here.
        Files.delete(StandIns.game.resolve("maps/Wiesental"));
        Files.delete(StandIns.appFile("wiesental.installation"));
    }
}
