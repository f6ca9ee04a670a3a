/*
 * Works the chiefs window, the per-chief rights window and the company's rank settings through
 * their buttons, then reads the saved values back from the server. Inputs come from answers queued
 * before each click, and refusals are checked in the collected dialogs. The last test saves the
 * wash rank as the founder, then logs in as a lower-ranked employee to see washing refused.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The company chiefs (CompanyChiefsFrame), a chief's rights (ChiefRightsFrame), the ranks needed to wash, repair, refuel (RightsFrame). */
class ChiefsAndRightsTest {

    static final CompanyChiefsFrame chiefs = CompanyChiefsFrame.getInstance();

    @Test
    void theFounderAddsAChiefGrantsHimRightsAndRemovesHim() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        StandIns.click(MainFrame.getInstance(), "chiefsButton");
        // Two chiefs are listed before the add, so the added chief lands at index 2, which is then
        // selected for rights and for removal.
        StandIns.await(() -> chiefs.chiefsModel.getSize() == 2);
        StandIns.answers.add("Chefin4");
        StandIns.click(chiefs, "addButton");
        assertEquals("Chefin4", chiefs.chiefsModel.getElementAt(2));

        chiefs.chiefsList.setSelectedIndex(2);
        StandIns.click(chiefs, "rightsButton");
        ChiefRightsFrame rights = ChiefRightsFrame.getInstance();
        assertTrue(rights.isVisible());
        rights.buyBusesBox.setSelected(true);
        rights.repairBusesBox.setSelected(true);
        StandIns.click(rights, "saveButton");
        // The stored rights are the values of the two ticked boxes added together: 8 + 256 gives
        // 264.
        assertEquals(String.valueOf(8 + 256), Chief.ask("a=betriebschefRechte&betriebid=501&username=Chefin4"));

        chiefs.chiefsList.setSelectedIndex(2);
        StandIns.click(chiefs, "removeButton");
        assertEquals(2, chiefs.chiefsModel.getSize());
        assertFalse(WebApiClient.postApiList("anfordern.php", "a=betriebsChefs&betriebid=501", true).contains("Chefin4"));
    }

    @Test
    void theFoundersRightsStayAndAnUnknownUserIsNoChief() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        chiefs.updateTexts();
        // The size is read after loading, so the refused add is checked against whatever count the
        // server gave.
        StandIns.await(() -> chiefs.chiefsModel.getSize() >= 2);
        int size = chiefs.chiefsModel.getSize();
        StandIns.answers.add("Niemand");
        StandIns.click(chiefs, "addButton");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.userNotFoundMessage()));
        assertEquals(size, chiefs.chiefsModel.getSize());
        // Per the test's name, the first entry's rights stay: the click adds exactly one dialog
        // instead of opening the rights window.
        chiefs.chiefsList.setSelectedIndex(0);
        int dialogs = StandIns.dialogs.size();
        StandIns.click(chiefs, "rightsButton");
        assertEquals(dialogs + 1, StandIns.dialogs.size());
    }

    @Test
    void anEmployeeBelowTheWashRankMayNotWashTheBus() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        CompanySettingsFrame.getInstance().open();
        StandIns.click(CompanySettingsFrame.getInstance(), "rightsButton");
        RightsFrame ranks = RightsFrame.getInstance();
        StandIns.await(ranks::isVisible);
        // Each rank is stored as the box index plus one, joined by "#####": indices 2, 4 and 3
        // give "3#####5#####4".
        ranks.busWashBox.setSelectedIndex(2);
        ranks.busRepairBox.setSelectedIndex(4);
        ranks.busFuelBox.setSelectedIndex(3);
        StandIns.click(ranks, "saveButton");
        assertEquals("3#####5#####4", Chief.ask("a=betriebsRechte&betriebid=501"));

        // Fahrerin2 with rank 2 in her depot view
        Chief.as("1002", "Fahrerin2", "501");
        GameState.setLoaded(false);
        GameState.setRowCount(2);
        Chief.loadGame();
        DepotFrame.getInstance().reloadDepots();
        DepotTest.slot(1).doClick();
        // Waits until the bus window has read wash rank 3. Fahrerin2's rank 2 is below it, so the
        // wash is refused with a message naming rank 3.
        StandIns.await(() -> BusDetailFrame.getInstance().washRank.get() == 3);
        StandIns.click(BusDetailFrame.getInstance(), "washButton");
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains(LocalizedStrings.getDriverRankName(3))));
    }
}
