package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.MapManager;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** J53: the trip payout (TripResultFrame) after a shift, and giving the bus back on the way to the office. */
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
}
