/*
 * Checks the company's maps window with all maps loaded beforehand: the statistics of the one map
 * driven, buying the last unbought map by answering its offer text, removing it after
 * confirmation, and the refusal for a company below the required rating. The tests share
 * GameState, so the second one restores Fahrer1 and 501 before it ends.
 */
package app.ui;

import static app.ui.ChiefOffice.await;
import static testsupport.StandIns.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The maps the company drives (MapsFrame): statistics, add, remove. */
class CompanyMapsTest {

    @BeforeAll
    static void chiefOffice() throws Exception {
        // Loads every map and waits for its units before any test, so the window has the maps to
        // list and offer.
        ChiefOffice.enter("1001", "501", true);
    }

    @Test
    void statisticsAddAndRemove() throws Exception {
        MapsFrame maps = MapsFrame.getInstance();
        maps.reload();
        assertEquals(1, maps.tableModel.getRowCount());
        assertEquals("12 (100.0 %)", maps.tableModel.getValueAt(0, 1));
        assertEquals("75.0 %", maps.tableModel.getValueAt(0, 3));

        // Dorfhausen (one .map file, so 100 x one bus x 1.2 x 19 = 2280 €) is the one map left to offer
        StandIns.answers.add("Dorfhausen - 2280 €");
        click(maps, "addButton");
        await(() -> maps.tableModel.getRowCount() == 2);
        assertEquals("Dorfhausen", maps.tableModel.getValueAt(1, 0));

        maps.mapsTable.setRowSelectionInterval(1, 1);
        StandIns.answers.add(JOptionPane.YES_OPTION);
        click(maps, "removeButton");
        await(() -> maps.tableModel.getRowCount() == 1);
    }

    @Test
    void aCompanyRatedBelowTheMarkCannotExpand() throws Exception {
        // company 502 has no rating yet; with no maps it needs 37 %
        GameState.setSessionId("1004");
        GameState.setBranchId("502");
        MapsFrame maps = MapsFrame.getInstance();
        maps.reload();
        // Without the rating the add is refused with a message stating the 37 % mark, so no answer
        // is queued and the table stays empty.
        click(maps, "addButton");
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains("mindestens 37 %")));
        assertEquals(0, maps.tableModel.getRowCount());
        // Restored because the other test, whose order is not fixed, relies on the office of 501
        // set up before all tests.
        GameState.setSessionId("1001");
        GameState.setBranchId("501");
    }
}
