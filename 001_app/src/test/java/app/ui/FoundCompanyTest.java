/*
 * Walks the company setup wizard through the next helper, which fills the input field and calls
 * the next handler directly. The first test founds a company as a player whose means keep the
 * public option locked, then checks the saved settings, the licence window and the tutorial steps.
 * The second feeds invalid values and checks that the wizard keeps its stage until a valid one
 * comes. The window manager is started once, and both tests share the wizard instance.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** Founding a company from the multiplayer menu through the requirements window and the setup wizard. */
class FoundCompanyTest {

    static CompanySetupFrame wizard;

    @BeforeAll
    static void windowManager() throws Exception {
        // the tutorial window is translucent
        StandIns.startWindowManager();
        wizard = CompanySetupFrame.getInstance();
    }

    /**
     * Each call attempts one wizard step; an empty string is used at steps answered through the
     * choice box.
     */
    static void next(String input) {
        wizard.inputField.setText(input);
        wizard.nextButtonActionPerformed(null);
    }

    @Test
    void aPlayerWithoutTheMeansFoundsAPrivateCompany() throws Exception {
        Chief.as("1002", "Fahrerin2", null);
        Chief.loadGame();
        MainMenuFrame.getInstance().showMenu();
        StandIns.click(MainMenuFrame.getInstance(), "foundButton");
        assertTrue(FoundCompanyFrame.getInstance().isVisible());
        // 8000 € and no reward points: public is locked
        assertFalse(CompanySetupFrame.publicAllowed);

        StandIns.click(FoundCompanyFrame.getInstance(), "foundButton");
        // The wizard steps need the map names, which load asynchronously.
        StandIns.await(() -> CompanySetupFrame.mapNames != null);
        next("Linienverkehr Neu");
        wizard.choiceBox.setSelectedItem("Dorfhausen");
        next("");
        // "35 %" is accepted with its suffix and comes back as payroll tax 35; the later 150 comes
        // back as the exam fee.
        next("35 %");
        next("20");
        next("150");
        // After these inputs the choice box is disabled for the next step, and a later step uses
        // index 1.
        assertFalse(wizard.choiceBox.isEnabled());
        next("");
        wizard.choiceBox.setSelectedIndex(1);
        next("");
        next("");

        // the new company is the one the office goes on with
        CompanySettingsFrame.getInstance().loadData(false);
        assertEquals("Linienverkehr Neu", MainFrame.getInstance().getName());
        assertEquals(35, CompanySettingsFrame.getInstance().payrollTax);
        assertEquals(150, CompanySettingsFrame.getInstance().examFee);
        assertEquals(1, CompanySettingsFrame.getInstance().getConnectMode());
        // no licence yet: the extension window follows
        assertTrue(ExtensionDialog.getInstance().isVisible());
        assertFalse(wizard.isVisible());

        // behind the licence: the new office shows the chief tutorial's first step, the settings window the next
        MainFrame.getInstance().refreshTexts();
        javax.swing.JTextArea tutorial = StandIns.field(TutorialFrame.getInstance(), "textArea");
        StandIns.await(() -> tutorial.getText().startsWith("Herzlich Glückwunsch zur Gründung") && app.GameState.getCurrentIndex() == 1);
        StandIns.click(MainFrame.getInstance(), "companySettingsButton");
        StandIns.await(() -> tutorial.getText().startsWith("Hier legst du die Lohnsteuer") && app.GameState.getCurrentIndex() == 2);
    }

    @Test
    void badInputKeepsTheStepAndTheMeansUnlockPublic() throws Exception {
        Chief.as("1001", "Fahrer1", null);
        Chief.loadGame();
        // 25 000 € and 150 reward points
        FoundCompanyFrame.getInstance().refreshTexts();
        assertTrue(CompanySetupFrame.publicAllowed);
        wizard.displayStart();
        StandIns.await(() -> CompanySetupFrame.mapNames != null);
        // "ab" and a name already listed as a company both leave the stage at name; later, 19 is
        // refused at the payroll stage and 76 at the repair-share stage, each followed by an
        // accepted value.
        next("ab");
        next("Nachtbus Dorfhausen");
        assertEquals("name", CompanySetupFrame.stage);
        next("Ringlinie");
        next("");
        next("19");
        assertEquals("lohnabgabe", CompanySetupFrame.stage);
        next("80");
        next("76");
        assertEquals("reparaturanteil", CompanySetupFrame.stage);
        next("75");
        next("1001");
        next("100");
        // With public allowed, the choice box stays enabled and has index 1 preselected.
        assertTrue(wizard.choiceBox.isEnabled());
        assertEquals(1, wizard.choiceBox.getSelectedIndex());
        // Restarting the wizard must show the text input again.
        wizard.displayStart();
        assertTrue(wizard.inputField.isVisible());
    }
}
