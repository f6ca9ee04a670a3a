/*
 * Sends coins through the office's send handler and reads them back in the coin log, whose tables
 * fill in the background. Each check waits with ChiefOffice.await, which polls every 100 ms up to
 * 100 times (about ten seconds) and then asserts the condition.
 */
package app.ui;

import static app.ui.ChiefOffice.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The AOD coin log (CoinsFrame): coins sent and received. */
class CoinLogTest {

    @Test
    void coinsSentToACompanyShowInTheLogsOfSenderAndChief() throws Exception {
        // Fahrer1, a chief of Chefin4's company 502, sends it 7 of his coins from its office
        ChiefOffice.enter("1001", "502", false);
        StandIns.answers.add("7");
        MainFrame.getInstance().onSendCoinsClicked(null);

        CoinsFrame log = CoinsFrame.getInstance();
        log.refreshData();
        // The sender's log already holds an earlier row, so the new payment is row 1, with the
        // recipient in column 0 and the amount in column 1.
        await(() -> log.sentModel.getRowCount() == 2 && log.receivedModel.getRowCount() == 1);
        assertEquals("Chefin4", log.sentModel.getValueAt(1, 0));
        assertEquals("7", log.sentModel.getValueAt(1, 1));

        ChiefOffice.enter("1004", "502", false);
        log.refreshData();
        await(() -> log.receivedModel.getRowCount() == 1);
        assertEquals("Fahrer1", log.receivedModel.getValueAt(0, 0));
        // Column 2 of the receiver's log names the company the coins went to.
        assertEquals("Nachtbus Dorfhausen", log.receivedModel.getValueAt(0, 2));
    }

    @Test
    void noCoinsNoSending() throws Exception {
        // Chef5 has no coins
        ChiefOffice.enter("1005", "501", false);
        StandIns.answers.add("1");
        MainFrame.getInstance().onSendCoinsClicked(null);
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.invalidInputMessage()));
        CoinsFrame log = CoinsFrame.getInstance();
        log.refreshData();
        // Zero rows is already true before the refresh lands, so no wait condition would help; a
        // fixed pause gives the refresh time before the check.
        Thread.sleep(500);
        assertEquals(0, log.sentModel.getRowCount());
    }
}
