package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * The career from the singleplayer menu loads points, rank and the career entries; a player who works on no map
 * yet is offered the maps' companies to apply at (all of them, with no application fee).
 */
class CareerTest {

    @Test
    void aNewCareerOffersEveryMapsCompanyToApplyAt() throws Exception {
        Player.loggedIn("fahrer@example.org", "passwort1");
        WebApiClient.postApi("aktion.php", "a=punkteKarriere&id=" + GameState.getSessionId() + "&punkte=1900", true, true);
        MainFrame3 menu = MainFrame3.getInstance();
        SwingUtilities.invokeAndWait(() -> MainFrame3.onCareerModeSelected(menu, null));
        assertEquals(1, GameState.getStage());
        ApplicationFrame apply = ApplicationFrame.getInstance();
        Player.await(apply::isVisible);
        CareerFrame career = CareerFrame.getInstance();
        assertEquals("1900", career.pointsValueLabel.getText());
        // 750 points a rank
        assertEquals("2", career.rankValueLabel.getText());
        assertEquals(400, career.progressBar.getValue());
        assertTrue(career.getMaps().isEmpty());
        assertEquals(2, apply.tableModel.getRowCount());
        assertEquals("Beispielstadt", apply.tableModel.getValueAt(0, 0));
        assertEquals("0 \u20ac", apply.tableModel.getValueAt(0, 3));

        // requesting a line of a map: its exam asks for the line's required skill
        LineSelectionFrame2 lines = LineSelectionFrame2.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            lines.loadLine("Beispielstadt");
            lines.lineTable.setRowSelectionInterval(0, 0);
            lines.requestButton.doClick();
        });
        String skill = "mindestens " + ApplicationFrame.getRequiredSkill(lines.tableModel.getValueAt(0, 0).toString()) + " %";
        Player.await(() -> DriverSetupFrame.getInstance().orderTextArea.getText().contains(skill));

        // a passed application exam adds the map; a date typed in another format and Enter recompute the shares
        ServerSync.getInstance().syncCompany("Beispielstadt");
        SwingUtilities.invokeAndWait(() -> {
            career.dateField.setText("2026-12-17");
            for (KeyListener l : career.dateField.getKeyListeners()) {
                l.keyReleased(new KeyEvent(career.dateField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            }
        });
        Player.awaitDialog("Date ");
        assertNull(StandIns.exits.poll(2, TimeUnit.SECONDS));
    }
}
