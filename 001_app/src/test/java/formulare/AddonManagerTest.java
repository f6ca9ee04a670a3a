/*
 * Signs in as an addon author and checks the manager window for her map: play counts, rating,
 * version, link and comments. It then changes the link and the version through answered prompts
 * and reloads the catalogue to confirm that the server kept each change.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.AddonInfo;
import app.GameState;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** An addon author sees the statistics and comments of the map she manages and changes its link and version. */
class AddonManagerTest {

    @Test
    void authorSeesStatisticsAndChangesLinkAndVersion() throws Exception {
        StandIns.start();
        GameState.setSessionId("1004");
        AddonManagerFrame frame = AddonManagerFrame.getInstance();
        // the author's menu of the singleplayer menu, the window behind the licence check
        StandIns.click(MainFrame3.getInstance(), "addonManagerMenu");
        assertEquals("wiesental", frame.addonList.getSelectedValue());
        // The counts are read from the end of the label, after its localized prefix.
        assertTrue(frame.playsLast24hLabel.getText().endsWith(" 5"), frame.playsLast24hLabel.getText());
        assertTrue(frame.playsLast30dLabel.getText().endsWith(" 41"));
        assertTrue(frame.ratingLabel.getText().endsWith("87 %"));
        assertTrue(frame.versionLabel.getText().endsWith("1.2"));
        assertTrue(frame.linkArea.getText().endsWith("/addons/Wiesental.rar"), frame.linkArea.getText());
        // The comments are awaited rather than read at once like the other labels.
        Player.await(() -> frame.commentsArea.getText().contains("Die Haltestellen fehlen noch.\n\n"));

        StandIns.answers.add("https://downloads.example/wiesental-1.3.zip");
        frame.changeLinkButton.doClick();
        assertEquals("https://downloads.example/wiesental-1.3.zip", frame.linkArea.getText());
        StandIns.answers.add("1.3");
        frame.changeVersionButton.doClick();
        assertTrue(frame.versionLabel.getText().endsWith("1.3"));

        // Reloading the catalogue reads the stored values back, so the change must have reached
        // the server and not only the window.
        AddonInfo.loadAddons();
        assertEquals("1.3", AddonInfo.findByKey("wiesental").getInstalledVersion());
        assertEquals("https://downloads.example/wiesental-1.3.zip", AddonInfo.findByKey("wiesental").getAuthor());

        // A link with a query string, its ? and & included, must come back unchanged.
        StandIns.answers.add("https://downloads.example/get.php?f=wiesental&v=1.3");
        frame.changeLinkButton.doClick();
        AddonInfo.loadAddons();
        assertEquals("https://downloads.example/get.php?f=wiesental&v=1.3", AddonInfo.findByKey("wiesental").getAuthor());
    }
}
