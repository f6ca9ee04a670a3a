package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Applying to a company (ApplyFrame): browse the public companies, inspect one, apply (the exam fee is checked before the exam trip). */
class ApplyTest {

    /**
     * Opens the company list once both of its loaders are done: the company list and the map filter (whose first entry
     * reloads the table) each fill the table, and a fill that comes after a click on a row would clear it.
     */
    static ApplyFrame open() throws InterruptedException {
        ApplyFrame apply = ApplyFrame.getInstance();
        AtomicInteger fills = new AtomicInteger();
        TableModelListener counter = e -> {
            if (e.getType() == TableModelEvent.INSERT) {
                fills.incrementAndGet();
            }
        };
        apply.tableModel.addTableModelListener(counter);
        apply.reload();
        StandIns.await(() -> apply.mapCombo.getItemCount() == 3 && fills.get() == 2);
        apply.tableModel.removeTableModelListener(counter);
        return apply;
    }

    @Test
    void inspectingACompanyShowsItsTermsAndApplyingNeedsTheExamFee() throws Exception {
        Staff.employee();
        // Neuling3 has no money for the exam fee of 100 €
        GameState.setSessionId("1003");
        GameState.setUserId("Neuling3");
        ApplyFrame apply = open();
        assertEquals(1, apply.tableModel.getRowCount());
        assertEquals("Stadtbus Beispielstadt", apply.tableModel.getValueAt(0, 0));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(0, 1));

        apply.companyTable.setRowSelectionInterval(0, 0);
        // the company's terms shown, and the apply button free again once they are
        StandIns.await(() -> apply.infoPane.getText().contains("Beispielstadt") && apply.infoPane.getText().contains("50 %")
                && apply.applyButton.isEnabled());
        assertEquals("501", GameState.getBranchId());

        StandIns.click(apply, "applyButton");
        StandIns.await(() -> apply.applyButton.isEnabled() && StandIns.dialogs.contains(LocalizedStrings.notEnoughMoney()));

        // a company shows as full only under one free place and over ten employees
        apply.fillTable(new java.util.ArrayList<>(java.util.List.of("A", "0.5", "12", "B", "0.5", "8", "C", "2", "12")));
        assertEquals(LocalizedStrings.noLabel(), apply.tableModel.getValueAt(0, 1));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(1, 1));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(2, 1));
    }

    @Test
    void anApplicantTakesTheApplicationBusAndStartsTheCompanysExamTrip() throws Exception {
        Staff.employee();
        // the chief of 501 sets the exam trip and lends the bus to applicants
        GameState.setSessionId("1001");
        WebApiClient.postApi("aktion.php", "a=setzePruefungsfahrt&betriebid=501&eintrag="
                + WebApiClient.encodeParam("Karte: Beispielstadt\nLinie: 1\nTrip: Linie 1 Bahnhof - Markt"), true, true);
        WebApiClient.postApi("aktion.php", "a=neuerBewerbungsbus&betriebid=501&neu=false&fahrzeugid=1", true, true);
        GameState.setSessionId("1008");
        GameState.setUserId("Bewerber8");
        ApplyFrame apply = open();
        apply.companyTable.setRowSelectionInterval(0, 0);
        StandIns.await(() -> apply.infoPane.getText().contains("50 %") && apply.applyButton.isEnabled());
        StandIns.click(apply, "applyButton");

        BusSelectionFrame buses = BusSelectionFrame.getInstance();
        StandIns.await(buses::isVisible);
        assertEquals(LocalizedStrings.getAvailableLabel(), buses.tableModel.getValueAt(0, 1));
        StandIns.click(buses, "nextButton");
        ApplicationWindow exam = ApplicationWindow.getInstance();
        assertTrue(exam.isVisible());
        assertTrue(exam.infoTextArea.getText().contains(LocalizedStrings.lineLabel() + LocalizedStrings.labelSeparator() + "1\n"), exam.infoTextArea.getText());
        assertEquals("Linie 1 Bahnhof - Markt", GameState.getCurrentTeam().getFileName());

        // the start point where the trip starts, and a hof file
        StandIns.await(() -> "Bahnhof".equals(exam.startPointComboBox.getSelectedItem()) && exam.hofComboBox.getSelectedIndex() >= 0);
        StandIns.createInGameWindows();
        StandIns.click(exam, "acceptButton");
        StandIns.await(() -> StandIns.dialogs.contains("OMSI konnte nicht gestartet werden! Starte es manuell."));
        assertTrue(String.join("\n", Files.readAllLines(StandIns.game.resolve("auftragText.txt"))).contains("Bewerbung bei"));
        // the scenario starts the chosen minutes before the exam trip's departure
        long start = GameState.getCurrentTeam().getStartTime().getMillis() / 60000 - (Integer) exam.minutesSpinner.getValue();
        assertEquals(java.util.List.of(String.valueOf(start / 60), String.valueOf(start % 60)), StandIns.scenarioStart("Beispielstadt"));
    }
}
