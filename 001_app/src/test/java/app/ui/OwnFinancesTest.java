/*
 * Drives the employee's finance window through one round: it waits for the balance and the bill
 * list to load, pays the one open bill, then sends money at an answered prompt, checking the
 * balance and the log after each step.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The employee's own finances (FinanceFrame2): log, balance, speed-camera bills, money to the company. */
class OwnFinancesTest {

    @Test
    void payingTheBillAndSendingMoneyToTheCompanyBookAndLowerTheBalance() throws Exception {
        Staff.employee();
        FinanceFrame2 finances = FinanceFrame2.getInstance();
        javax.swing.table.TableModel log = ((javax.swing.JTable) StandIns.field(finances, "logTable")).getModel();
        finances.applyLanguage();
        // Loading runs off the test thread, so the test waits for both the starting balance of
        // 8000 € and the single bill before reading the log.
        StandIns.await(() -> finances.balanceLabel.getText().endsWith(" 8000 €") && finances.billList.getModel().getSize() == 1);
        assertEquals(2, log.getRowCount());
        assertEquals("-35 €", log.getValueAt(0, 0));

        finances.billList.setSelectedIndex(0);
        assertTrue(finances.detailPane.getText().contains("Beispielstadt"));
        StandIns.click(finances, "payBillButton");
        // 8000 € less the 35 € bill gives 7965 €, and the paid bill leaves the list.
        StandIns.await(() -> finances.balanceLabel.getText().endsWith(" 7965 €") && finances.billList.getModel().getSize() == 0);

        StandIns.answers.add("500");
        StandIns.click(finances, "sendMoneyButton");
        // 7965 − 500 gives 7465; the log has two rows more than at the start, and row 0 holds the
        // newest entry.
        StandIns.await(() -> finances.balanceLabel.getText().endsWith(" 7465 €") && log.getRowCount() == 4);
        assertEquals("-500 €", log.getValueAt(0, 0));
    }
}
