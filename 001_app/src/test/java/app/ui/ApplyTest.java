package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** J43: applying to a company (ApplyFrame): browse the public companies, inspect one, apply until the exam bus is chosen. */
class ApplyTest {

    @Test
    void inspectingACompanyShowsItsTermsAndApplyingStopsWithoutAnExamBus() throws Exception {
        Staff.employee();
        GameState.setSessionId("1006");
        GameState.setUserId("Bewerber6");
        ApplyFrame apply = ApplyFrame.getInstance();
        apply.reload();
        Staff.await(() -> apply.tableModel.getRowCount() == 1);
        assertEquals("Stadtbus Beispielstadt", apply.tableModel.getValueAt(0, 0));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(0, 1));

        apply.companyTable.setRowSelectionInterval(0, 0);
        Staff.await(() -> apply.infoPane.getText().contains("Beispielstadt") && apply.infoPane.getText().contains("50 %"));
        assertEquals("501", GameState.getBranchId());

        // the company offers no application bus (bus 1 is none): the exam cannot start
        Staff.click(apply, "applyButton");
        Staff.await(() -> apply.applyButton.isEnabled());
        assertTrue(StandIns.dialogs.stream().anyMatch(d -> d.startsWith("Es steht gerade kein Bus für Bewerbungsfahrten zur Verfügung")),
                StandIns.dialogs::toString);
    }
}
