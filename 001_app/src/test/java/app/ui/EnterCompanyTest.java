package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.text.LocalizedStrings;
import javax.swing.JLabel;
import javax.swing.JList;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Entering a company: the choice among several, then the company licence, which the stand-ins keep closed. */
class EnterCompanyTest {

    @Test
    void aChiefOfTwoCompaniesChoosesOneAndMeetsTheClosedLicence() throws Exception {
        Chief.as("1001", "Fahrer1", null);
        MainMenuFrame menu = MainMenuFrame.getInstance();
        menu.showMenu();
        StandIns.await(() -> menu.manageButton.isEnabled());
        StandIns.click(menu, "manageButton");
        CompanyListFrame list = CompanyListFrame.getInstance();
        assertTrue(list.isVisible());
        JList<?> companies = StandIns.field(list, "companyList");
        assertEquals("Nachtbus Dorfhausen", companies.getModel().getElementAt(1));
        companies.setSelectedIndex(1);
        StandIns.click(list, "okButton");
        assertEquals("502", GameState.getBranchId());

        // no licence days left: the extension window instead of the office, and an extension is refused
        ExtensionDialog extension = ExtensionDialog.getInstance();
        StandIns.await(extension::isVisible);
        assertFalse(MainFrame.getInstance().isVisible());
        StandIns.await(() -> extension.priceTable.getRowCount() > 1 && !extension.priceTable.getValueAt(1, 1).equals(""));
        extension.priceTable.setRowSelectionInterval(1, 1);
        extension.onExtendClicked(null);
        StandIns.await(() -> StandIns.dialogs.contains(LocalizedStrings.notEnoughCoins()));
        assertEquals(0, extension.getRemainingDays().get());

        // the lifetime offer counts the licence days so far and is marked as read
        LifetimeLicenseFrame.getInstance().updateTexts();
        assertTrue(((JLabel) StandIns.field(LifetimeLicenseFrame.getInstance(), "currentLicenseLabel")).getText().contains(" 0 "));
        CompanySettingsFrame.getInstance().loadData(true);
        assertTrue((Boolean) StandIns.field(CompanySettingsFrame.getInstance(), "lifetimeHintRead"));
    }
}
