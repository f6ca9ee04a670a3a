/*
 * Changes each company setting through its button and prompt, then reloads the settings window
 * from the server and compares every field. The change helper makes each step wait until the
 * window's four change buttons are enabled again. A second test shows that an employee is asked
 * for a new value but the stored levy stays the same.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The company settings: name, payroll levy, repair share, exam fee, connected, public or private, shifted tours, description. */
class CompanySettingsTest {

    static final CompanySettingsFrame settings = CompanySettingsFrame.getInstance();

    /**
     * Queues the prompt's answer and clicks. The short pause gives the click time to take effect
     * before the wait for all four change buttons to be enabled, which marks the save as done.
     */
    static void change(String answer, String button) throws Exception {
        StandIns.answers.add(answer);
        StandIns.click(settings, button);
        Thread.sleep(300);
        StandIns.await(() -> settings.nameChangeButton.isEnabled() && settings.payrollChangeButton.isEnabled()
                && settings.repairChangeButton.isEnabled() && settings.examChangeButton.isEnabled());
    }

    @Test
    void theFounderChangesEverySettingAndReadsItBack() throws Exception {
        Chief.as("1001", "Fahrer1", "501");
        StandIns.click(MainFrame.getInstance(), "companySettingsButton");
        assertTrue(settings.payrollLabel.getText().endsWith(" 25 %"));

        change("Stadtbus Beispielstadt Nord", "nameChangeButton");
        // The answers carry units such as " %" and " €", as a user might type them; the read-back
        // shows the bare numbers 30, 40 and 200.
        change("30 %", "payrollChangeButton");
        change("40", "repairChangeButton");
        change("200 €", "examChangeButton");
        settings.privateRadio.doClick();
        settings.connectNoRadio.doClick();
        settings.shiftYesRadio.doClick();
        settings.descriptionButton.doClick();
        ((JTextArea) StandIns.field(DescriptionFrame.getInstance(), "descriptionArea")).setText("Fahrer gesucht!");
        StandIns.click(DescriptionFrame.getInstance(), "saveButton");

        // The radios and the description are saved without the helper, so a fixed pause comes
        // before reloading from the server.
        Thread.sleep(500);
        settings.loadData(false);
        assertEquals("Fahrer gesucht!", settings.getCompanyText());
        assertTrue(settings.isShiftTours());
        assertEquals("Stadtbus Beispielstadt Nord", MainFrame.getInstance().getName());
        assertEquals(30, settings.payrollTax);
        assertEquals(40, settings.repairShare);
        assertEquals(200, settings.examFee);
        // The no-connection radio reads back as connect mode 0, and the private radio as
        // publicMode false.
        assertEquals(0, settings.getConnectMode());
        assertFalse((Boolean) StandIns.field(settings, "publicMode"));
    }

    @Test
    void anEmployeeMayNotChangeTheSettings() throws Exception {
        // the ranges and the name rule are the founding wizard's (FoundCompanyTest)
        Chief.as("1002", "Fahrerin2", "501");
        settings.loadData(true);
        int levy = settings.payrollTax;
        int dialogs = StandIns.dialogs.size();
        change("35", "payrollChangeButton");
        // the question, then the refusal
        StandIns.await(() -> StandIns.dialogs.size() == dialogs + 2);
        settings.loadData(true);
        assertEquals(levy, settings.payrollTax);
    }
}
