package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.GameTime;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The trip payout (TripResultFrame) after a shift, and giving the bus back on the way to the office. */
class TripPayoutTest {

    @Test
    void payoutSplitsTheWageWithRankBonusAndTheBusIsGivenBack() throws Exception {
        Staff.employee();
        // after a shift on Beispielstadt with bus 1, 4 % rank bonus and the company's 10 % payroll levy
        GameState.setCurrentBusiness(MapManager.getInstance().findMap("Beispielstadt"));
        GameState.setStatusCode("1");
        WebApiClient.orderSpecialOffer();
        WebApiClient.postApi("aktion.php", "a=busNehmen&busid=1", true, true);
        TripResultFrame result = TripResultFrame.getInstance();
        result.showResult(400, 10, 4);
        JTable table = StandIns.field(result, "resultTable");
        assertEquals("416 €", table.getValueAt(0, 1));
        assertEquals("374 €", table.getValueAt(2, 1));
        assertEquals("41 €", table.getValueAt(4, 1));
        assertEquals("36 €", table.getValueAt(6, 1));

        result.giveBackBus();
        assertFalse(result.isVisible());
        assertEquals("ja", Staff.server("a=busVerfuegbar&betriebid=501&busid=1"));
    }

    @Test
    void nextTourWithNoFreeTourLeftKeepsTheResultWindowOpen() throws Exception {
        Staff.employee();
        MapSchedule map = MapManager.getInstance().findMap("Beispielstadt");
        GameState.setCurrentBusiness(map);
        GameState.setCurrentTeam((Trip) map.getDepartures(new java.text.SimpleDateFormat("dd.MM.yyyy").parse("17.12.2026"), false, false).get(0));
        // the server's date sets the time of day too: 02:00 after it, hours before the first departure
        GameState.resetStartDate();
        GameState.setStartTime(new GameTime(2 * 3600000L));
        TripResultFrame result = TripResultFrame.getInstance();
        result.showResult(400, 10, 4);
        SwingUtilities.invokeAndWait(() -> StandIns.click(result, "nextTourButton"));
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.getNoMatchingTripMessage()));
        assertTrue(result.isVisible());
        assertFalse(TourFrame.getInstance().isVisible());
    }
}
