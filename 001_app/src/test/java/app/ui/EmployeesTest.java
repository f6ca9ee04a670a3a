/*
 * Exercises the chief's employee window against the server. One test hires, keeps notes, pays a
 * bonus and dismisses; the other checks the bonus limits and hiring an unknown user. Dialog
 * answers are queued in StandIns.answers before each click, in the order the window asks for them.
 * Chief.ask reads the server state back to confirm each change.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.text.LocalizedStrings;
import javax.swing.JOptionPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The employees (EmployeeWindow): list, details, notes, hiring, bonus, dismissal. */
class EmployeesTest {

    /**
     * One window instance, fetched when the class loads and shared by both tests.
     */
    static final EmployeeWindow window = EmployeeWindow.getInstance();

    /**
     * Selecting an employee loads the details asynchronously; waiting until the list is enabled
     * again and the detail pane has text makes the next click act on the loaded employee.
     */
    static void select(int index) throws InterruptedException {
        window.employeeList.setSelectedIndex(index);
        StandIns.await(() -> window.employeeList.isEnabled() && !window.detailPane.getText().isEmpty());
    }

    @Test
    void theChiefHiresKeepsNotesPaysABonusAndDismisses() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        StandIns.click(MainFrame.getInstance(), "employeesButton");
        assertEquals(1, window.employeeList.getModel().getSize());

        // The queued answer is the username the hire prompt reads; the new name then appears as
        // the second list entry.
        StandIns.answers.add("Neuling3");
        StandIns.click(window, "directHireButton");
        assertEquals("Neuling3", window.employeeList.getModel().getElementAt(1));

        select(0);
        StandIns.click(window, "notesButton");
        assertTrue(window.notesArea.isEditable());
        window.notesArea.setText("pünktlich | zuverlässig");
        StandIns.click(window, "notesButton");
        Thread.sleep(300);
        assertEquals("pünktlich | zuverlässig", Chief.ask("a=notizenFuerMitarbeiter&betriebid=501&mitarbeiter=Fahrerin2"));

        long money = Long.parseLong(Chief.ask("a=betriebGeld&betriebid=501"));
        // Two answers in prompt order, the amount and then the reason; the company money must fall
        // by exactly the amount, so 10000 would become 9500.
        StandIns.answers.add("500");
        StandIns.answers.add("Gute Arbeit");
        StandIns.click(window, "bonusButton");
        assertEquals(money - 500, Long.parseLong(Chief.ask("a=betriebGeld&betriebid=501")));

        select(1);
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.answers.add("Probezeit nicht bestanden");
        StandIns.click(window, "dismissButton");
        assertEquals(1, window.employeeList.getModel().getSize());

        // The second dismissal gives an empty reason; afterwards the only check is that the
        // dismiss button is still enabled.
        select(0);
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.answers.add("");
        StandIns.click(window, "dismissButton");
        assertTrue(window.dismissButton.isEnabled());
    }

    @Test
    void aBonusNeedsAnAmountUpToTwoThousandAndAnUnknownUserIsNotHired() throws Exception {
        Chief.office("1001", "Fahrer1", "501");
        window.refreshTexts();
        select(0);
        // A non-numeric amount must bring up the invalid-input message; 2500 is over the limit, so
        // a dialog naming 2000, with or without a thousands separator, must appear.
        StandIns.answers.add("viel");
        StandIns.click(window, "bonusButton");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.invalidInputMessage()));
        StandIns.answers.add("2500");
        StandIns.answers.add("Sonderprämie");
        StandIns.click(window, "bonusButton");
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.contains("2.000") || d.contains("2000")));

        int employees = window.employeeList.getModel().getSize();
        StandIns.answers.add("Niemand");
        StandIns.click(window, "directHireButton");
        assertEquals(employees, window.employeeList.getModel().getSize());
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.endsWith("Diesen Benutzer gibt es nicht.")));
    }
}
