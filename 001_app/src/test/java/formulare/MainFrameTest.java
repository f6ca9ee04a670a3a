package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.text.LocalizedStrings;
import javax.swing.JButton;
import javax.swing.JLabel;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The main window's status on every showing: licence flags (closed), coins, news, software messages, menus, terms. */
class MainFrameTest {

    @Test
    void everyShowingFetchesTheAccountsStatus() throws Exception {
        MainFrame main = Player.loggedIn("fahrerin@example.org", "passwort2");
        Player.awaitDialog("Dies ist eine Nachricht des Stand-in-Servers.");
        // terms accepted: no button to them, from the first showing on
        assertFalse(((JButton) StandIns.field(main, "agbButton")).isVisible());
        assertFalse(MainFrame.testVersionActive || GameState.isConnected() || GameState.isMuted() || GameState.isDirty());
        assertFalse(main.hasUpgrades() || main.hasLongRuntime());
        assertFalse(main.supportMenu.isVisible() || MainFrame3.getInstance().addonManagerMenu.isVisible());
        assertEquals(LocalizedStrings.coinsMessage("0"), ((JLabel) StandIns.field(main, "coinsLabel")).getText());
        Player.await(() -> main.linkLabel.getText().equals("Willkommen! Dies ist der Stand-in-Server."));
        Player.await(() -> main.emailField.getText().equals("fahrerin@example.org"));

        // shown again: the button stays away, and so does the message seen
        Thread.sleep(500);
        StandIns.dialogs.clear();
        main.setVisible(false);
        main.updateTexts();
        assertTrue(main.isShowing());
        assertFalse(((JButton) StandIns.field(main, "agbButton")).isVisible());
        Thread.sleep(1500);
        assertTrue(StandIns.dialogs.isEmpty(), StandIns.dialogs.toString());
    }
}
