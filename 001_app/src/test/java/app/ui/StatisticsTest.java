/*
 * Checks the employee statistics window in a fixed order. First, an account with figures fills the
 * personal and company tables at once, and the rating label follows later. Then an account without
 * figures leaves the window closed and shows a notice. The second test reuses the singleton window
 * that the first one opened.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import javax.swing.JLabel;
import javax.swing.table.TableModel;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.StandIns;

/** The statistics (StatisticsFrame): personal and company figures and the company rating. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StatisticsTest {

    @Test
    @Order(1)
    void figuresFillBothTablesTotalFirstAndTheRatingFollows() throws Exception {
        Staff.employee();
        StatisticsFrame stats = StatisticsFrame.getInstance();
        stats.refreshTexts();
        assertTrue(stats.isVisible());
        TableModel personal = StandIns.field(stats, "personalModel");
        TableModel company = StandIns.field(stats, "companyModel");
        assertEquals("3", personal.getValueAt(0, 1));
        assertEquals("1", personal.getValueAt(1, 2));
        assertEquals("101", personal.getValueAt(1, 1));
        assertEquals("201", company.getValueAt(1, 2));
        assertEquals("72", company.getValueAt(7, 1));
        // The rating comes after the tables, so it is awaited rather than asserted at once.
        StandIns.await(() -> ((JLabel) StandIns.field(stats, "ratingLabel")).getText().endsWith(" 62.0 %"));
    }

    @Test
    @Order(2)
    void withoutFiguresTheWindowStaysClosed() throws Exception {
        // Hidden first because the previous test left the same window open, so isVisible would
        // otherwise stay true regardless.
        StatisticsFrame.getInstance().setVisible(false);
        GameState.setSessionId("1003");
        StatisticsFrame.getInstance().refreshTexts();
        assertFalse(StatisticsFrame.getInstance().isVisible());
        assertTrue(StandIns.dialogs.contains("Es ist noch keine Statistik verfügbar!"));
    }
}
