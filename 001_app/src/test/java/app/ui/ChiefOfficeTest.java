/*
 * Drives the chief's office window and checks each result by asking the server directly through
 * Chief.ask or WebApiClient. Menu clicks take their input from StandIns.answers, queued before the
 * click, and messages shown land in StandIns.dialogs. The tests run in order because the first
 * hands the founding of company 501 to Chef5, and the second needs Chef5 as founder to declare 501
 * insolvent.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.StandIns;

/** The chief's office (MainFrame): staff, founder menu, coins to the company, handing over authority, insolvency. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ChiefOfficeTest {

    /**
     * One window instance is shared by both tests, so whatever the first test leaves on it is
     * still there in the second.
     */
    static final MainFrame office = MainFrame.getInstance();

    @Test
    @Order(1)
    void theFounderSeesHisStaffSendsCoinsAndHandsOverAuthority() throws Exception {
        Chief.as("1001", "Fahrer1", "501");
        office.refreshTexts();
        // the company's balance from the server
        StandIns.await(() -> office.balanceLabel.getText().equals(LocalizedStrings.shortBalanceLabel() + "15000 €"));
        assertTrue(((JTextArea) StandIns.field(office, "employeeInfoArea")).getText().contains("1 / 10"));
        assertTrue(office.founderMenu.isVisible());

        // The next prompt the click opens takes the queued answer: 30 coins go to the company, and
        // the server then reports 90 coins for the sender.
        StandIns.answers.add("30");
        StandIns.click(office, "sendCoinsMenu");
        assertEquals("90", Chief.ask("a=aodCoins"));

        StandIns.answers.add("Chef5");
        StandIns.click(office, "handOverAuthorityMenu");
        assertEquals("0", Chief.ask("a=istGruender&betriebid=501"));
        assertEquals("Chef5", WebApiClient.postApiList("anfordern.php", "a=betriebsChefs&betriebid=501", true).get(0));
    }

    @Test
    @Order(2)
    void onlyTheFounderWithAThousandEurosDeclaresInsolvencyAndOnlyOnce() throws Exception {
        Chief.as("1004", "Chefin4", "502");
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.click(office, "insolvencyMenu");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.notEnoughMoney()));

        Chief.as("1005", "Chef5", "501");
        // Chef5, founder of 501 since the first test, confirms twice. The first confirmation makes
        // 501 insolvent and opens company setup; the second only reports that 501 already is
        // insolvent.
        for (int i = 0; i < 2; i++) {
            StandIns.answers.add(JOptionPane.YES_OPTION);
            StandIns.click(office, "insolvencyMenu");
        }
        assertEquals("1", Chief.ask("a=istBetriebInsolvent&betriebid=501"));
        assertTrue(CompanySetupFrame.getInstance().isVisible());
        // the second time: already insolvent
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.endsWith(" insolvent.")));

        // a chief who is not the founder is refused
        Chief.as("1001", "Fahrer1", "502");
        // Fahrer1 is not the founder of 502, so 502 stays solvent, and no queued answer is left
        // over afterwards.
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.click(office, "insolvencyMenu");
        assertEquals("0", Chief.ask("a=istBetriebInsolvent&betriebid=502"));
        assertTrue(StandIns.answers.isEmpty());
    }
}
