/*
 * Checks that a saved employee pack does not route an account without multiplayer access past the
 * menu: the menu stays visible and the employment window does not open. The manage button turns on
 * once the company ids have loaded asynchronously, and these must include the founded company.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.Settings;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The multiplayer menu (MainMenuFrame) and its routing by the saved role. */
class MultiplayerMenuTest {

    @Test
    void savedEmployeeRoleWithoutMultiplayerAccessStaysAtTheMenuWhichAFounderMayManageFrom() throws Exception {
        Staff.employee();
        GameState.setSessionId("1001");
        Settings.setSelectedPack("mitarbeiter");
        MainMenuFrame menu = MainMenuFrame.getInstance();
        menu.showMenu();
        assertTrue(menu.isVisible());
        assertFalse(EmploymentFrame.getInstance().isVisible());
        // CompanyIdLoader: Fahrer1 founded company 501
        StandIns.await(() -> menu.manageButton.isEnabled());
        assertTrue(MainMenuFrame.companyIds.contains("501"));
    }
}
