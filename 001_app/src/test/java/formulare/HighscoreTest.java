package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/**
 * The rankings from the singleplayer menu: the career top ten with the player's rank, and per map (only maps
 * with more than four entries are offered) its top ten.
 */
class HighscoreTest {

    @Test
    void theRankingsShowTheCareerAndTheMapTopTen() throws Exception {
        Player.loggedIn("fahrer@example.org", "passwort1");
        WebApiClient.postApi("aktion.php", "a=punkteKarriere&id=" + GameState.getSessionId() + "&punkte=900", true, true);
        MainFrame3 menu = MainFrame3.getInstance();
        SwingUtilities.invokeAndWait(() -> MainFrame3.onRankingsSelected(menu, null));
        HighscoreFrame frame = HighscoreFrame.getInstance();
        Player.await(() -> frame.mapComboBox.getItemCount() == 1 && "Beispielstadt".equals(frame.mapComboBox.getItemAt(0)));
        assertEquals("1. Fahrer1", frame.topTable.getValueAt(0, 0));
        assertEquals("900", frame.topTable.getValueAt(0, 1));
        assertTrue(frame.rankLabel.getText().endsWith("1"), frame.rankLabel.getText());

        SwingUtilities.invokeAndWait(() -> frame.mapComboBox.setSelectedIndex(0));
        Player.await(() -> !frame.userRankLabel.getText().isEmpty() && "1. Fahrer1".equals(frame.rankTable.getValueAt(0, 0)));
    }
}
