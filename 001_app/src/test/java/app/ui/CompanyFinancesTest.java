/*
 * Works the chief's finance menu of company 501, and of 502 for the rescue, with the server's
 * balance read back from the menu's label after each step. The enter helper switches account and
 * company and waits for the label to change, so every check sees freshly loaded data. The tests
 * run in order and build on each other's balance: every later expected value is taken relative to
 * the balance read at the test's start.
 */
package app.ui;

import static app.ui.ChiefOffice.await;
import static testsupport.StandIns.click;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.text.LocalizedStrings;
import java.awt.event.KeyEvent;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.StandIns;

/** The chief's company finances (MainMenu): loans, insurance, daily summary, balance rescue. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CompanyFinancesTest {

    /**
     * Set once in the setup and shared by every test and helper.
     */
    static MainMenu menu;

    @BeforeAll
    static void chiefOffice() throws Exception {
        // Fahrer1 in the office of company 501, which he founded
        ChiefOffice.enter("1001", "501", false);
        menu = MainMenu.getInstance();
        enter("1001", "501");
    }

    /**
     * Switches the session, reloads the menu texts and waits for the balance label to change. The
     * new text has to differ from the old one, or the wait fails after about ten seconds.
     */
    static void enter(String account, String company) throws Exception {
        GameState.setSessionId(account);
        GameState.setBranchId(company);
        String before = menu.balanceLabel.getText();
        menu.applyLanguage();
        await(() -> !menu.balanceLabel.getText().equals(before));
    }

    /**
     * Takes the text between the last space before the final two characters and the trailing " €":
     * a label ending in " -2000 €" yields -2000.
     */
    static int balance() {
        String text = menu.balanceLabel.getText();
        return Integer.parseInt(text.substring(text.lastIndexOf(' ', text.length() - 3) + 1, text.length() - 2));
    }

    @Test
    @Order(1)
    void loanLimitsEquivalentInsuranceAndARescueBeyondTheCoins() throws Exception {
        // more than the code allows is cut to 25000 as typed; under 100 nothing is sent
        LoanRequestFrame loan = LoanRequestFrame.getInstance();
        loan.amountField.setText("30000");
        // The key release is fed straight to the listener, as typing would trigger it, and the
        // listener trims 30000 to the 25000 limit.
        new AmountKeyListener(loan).keyReleased(new KeyEvent(loan.amountField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
        assertEquals("25000", loan.amountField.getText());
        assertTrue(loan.rates30Button.getText().endsWith(" 1250 €"));
        loan.amountField.setText("99");
        click(loan, "submitButton");
        loan.amountField.setText("zwölf");
        loan.updateInstallments();
        // After the rates are recomputed, a text that is no number leaves the submit button
        // disabled.
        assertFalse(((AbstractButton) field(loan, "submitButton")).isEnabled());

        // a second accident insurance beside the first is refused
        click(menu, "insuranceButton");
        InsuranceWindow insurance = InsuranceWindow.getInstance();
        // Offer row 0 is taken first. Offer row 2 is then refused as equivalent to it, and the
        // active policy is ended again.
        insurance.offerTable.setRowSelectionInterval(0, 0);
        insurance.closeButton.doClick();
        await(() -> insurance.activeTableModel.getRowCount() == 1);
        insurance.offerTable.setRowSelectionInterval(2, 2);
        insurance.closeButton.doClick();
        await(() -> StandIns.dialogs.stream().anyMatch(d -> d.contains("äquivalente Versicherung")));
        insurance.activeTable.setRowSelectionInterval(0, 0);
        click(insurance, "terminateButton");
        await(() -> insurance.activeTableModel.getRowCount() == 0);
        assertEquals(14970, balance());

        // Chefin4's company 502 is in the red; a rescue to 10000 € costs (2000 + 500 + 10000) / 30 coins, more than her 100
        enter("1004", "502");
        click(menu, "rescueButton");
        BalanceRescueFrame rescue = BalanceRescueFrame.getInstance();
        rescue.tenThousandOption.doClick();
        // (2000 + 500 + 10000) / 30 is 416.67, and the fee shown is 416, so the fraction is
        // dropped.
        assertEquals(416, rescue.getFee());
        click(rescue, "rescueButton");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.actionFailedMessage()));
        // Switches back so the next test starts in the office of 501.
        enter("1001", "501");
    }

    @Test
    @Order(2)
    void loanInsuranceSummaryAndRescue() throws Exception {
        int start = balance();
        DefaultTableModel log = field(menu, "transactionModel");
        // The newest row of the transaction log is a finished trip.
        assertEquals("Abgeschlossene Fahrt", log.getValueAt(log.getRowCount() - 1, 1));

        // a loan of 5000 € in 20 daily rates of 357 €, then repaid at once
        click(menu, "newLoanButton");
        LoanRequestFrame loan = LoanRequestFrame.getInstance();
        assertTrue(loan.isVisible());
        loan.amountField.setText("5000");
        loan.updateInstallments();
        loan.rates20Button.setSelected(true);
        click(loan, "submitButton");
        await(() -> menu.creditModel.getRowCount() == 1 && balance() == start + 5000);
        // The amount owed is 20 rates of 357 €, which makes 7140 €.
        assertEquals("7140 €", menu.creditModel.getValueAt(0, 2));
        menu.creditTable.setRowSelectionInterval(0, 0);
        StandIns.answers.add(JOptionPane.YES_OPTION);
        click(menu, "repayButton");
        await(() -> menu.creditModel.getRowCount() == 0);

        // accident insurance 25 for the company's one bus: 100 € a week
        click(menu, "insuranceButton");
        InsuranceWindow insurance = InsuranceWindow.getInstance();
        insurance.offerTable.setRowSelectionInterval(1, 1);
        assertTrue(insurance.totalPriceLabel.getText().endsWith(" 100 €"));
        insurance.closeButton.doClick();
        DefaultTableModel insurances = field(menu, "insuranceModel");
        // Balance trace: start + 5000 from the loan, - 7140 repaid, - 100 for the first insurance
        // week gives start - 2240.
        await(() -> insurances.getRowCount() == 1 && balance() == start - 2240);
        assertEquals(LocalizedStrings.getAccidentInsuranceName("2"), insurances.getValueAt(0, 0));

        // the daily summary: the totals, then today and the two seeded days
        click(menu, "summaryButton");
        DefaultTableModel summary = field(FinanceFrame.getInstance(), "tableModel");
        // A totals row, a row for today and the two seeded days make four rows.
        assertEquals(4, summary.getRowCount());
        assertEquals("6250 €", summary.getValueAt(0, 1));

        // Chefin4 rescues company 502 to 0 € for (2000 + 500) / 30 = 83 of her 100 coins; its loan is gone
        enter("1004", "502");
        assertEquals(-2000, balance());
        click(menu, "rescueButton");
        BalanceRescueFrame rescue = BalanceRescueFrame.getInstance();
        // 2500 / 30 is 83.33, so the fee is 83 coins, within the 100 coins she holds.
        assertEquals(83, rescue.getFee());
        click(rescue, "rescueButton");
        await(() -> balance() == 0 && menu.creditModel.getRowCount() == 0);
        assertFalse(rescue.isVisible());
    }

    @Test
    @Order(3)
    void repayingWithNoLoanChosenRepaysNone() throws Exception {
        enter("1001", "501");
        int start = balance();
        LoanRequestFrame loan = LoanRequestFrame.getInstance();
        loan.amountField.setText("1000");
        click(loan, "submitButton");
        await(() -> balance() == start + 1000);
        loan.amountField.setText("2000");
        click(loan, "submitButton");
        await(() -> menu.creditModel.getRowCount() == 2 && balance() == start + 3000);
        // With no row selected, the confirmed repayment must change nothing.
        menu.creditTable.clearSelection();
        StandIns.answers.add(JOptionPane.YES_OPTION);
        click(menu, "repayButton");
        // enter returns only after the label changes, so going to 502 and back forces a fresh
        // load. Both loans and the full 3000 € must still be there.
        enter("1004", "502");
        enter("1001", "501");
        assertEquals(2, menu.creditModel.getRowCount());
        assertEquals(start + 3000, balance());
    }
}
