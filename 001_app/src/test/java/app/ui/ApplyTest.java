package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.GameState;
import app.text.LocalizedStrings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** J43: applying to a company (ApplyFrame): browse the public companies, inspect one, apply (the exam fee is checked before the exam trip). */
class ApplyTest {

    @Test
    void inspectingACompanyShowsItsTermsAndApplyingNeedsTheExamFee() throws Exception {
        Staff.employee();
        // Neuling3 has no money for the exam fee of 100 €
        GameState.setSessionId("1003");
        GameState.setUserId("Neuling3");
        ApplyFrame apply = ApplyFrame.getInstance();
        apply.reload();
        // the map filter filled (it reloads the table) and the companies of all maps listed
        Staff.await(() -> apply.mapCombo.getItemCount() == 3 && apply.tableModel.getRowCount() == 1);
        assertEquals("Stadtbus Beispielstadt", apply.tableModel.getValueAt(0, 0));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(0, 1));

        apply.companyTable.setRowSelectionInterval(0, 0);
        Staff.await(() -> apply.infoPane.getText().contains("Beispielstadt") && apply.infoPane.getText().contains("50 %"));
        assertEquals("501", GameState.getBranchId());

        Staff.click(apply, "applyButton");
        Staff.await(() -> apply.applyButton.isEnabled() && StandIns.dialogs.contains(LocalizedStrings.notEnoughMoney()));

        // a company shows as full only under one free place and over ten employees
        apply.fillTable(new java.util.ArrayList<>(java.util.List.of("A", "0.5", "12", "B", "0.5", "8", "C", "2", "12")));
        assertEquals(LocalizedStrings.noLabel(), apply.tableModel.getValueAt(0, 1));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(1, 1));
        assertEquals(LocalizedStrings.yesLabel(), apply.tableModel.getValueAt(2, 1));
    }
}
