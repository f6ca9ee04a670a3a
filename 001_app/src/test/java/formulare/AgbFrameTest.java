/*
 * Drives the terms window through the shared Player steps and StandIns helpers. A new account logs
 * in, sees the German terms, declines them and reaches the main window. The test then backdates
 * the stored decline time past a week, switches to English and checks that the terms come back and
 * can be accepted. The second test sets the session id to 21025 and checks that a decline ends the
 * program with exit status 1. Both tests share the one AgbFrame instance and the global language
 * and session id, so each one sets back what it changes.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.Settings;
import java.nio.file.Files;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * Terms not yet accepted hold the main window back; declined, they keep a week's grace, after which they come back
 * (in English from agb_en.txt) until accepted; accounts above 21024 who decline leave.
 */
class AgbFrameTest {

    static final AgbFrame agb = AgbFrame.getInstance();

    /**
     * Checks that the window shows over a hidden main window and that its text area holds the
     * given file's text; carriage returns are stripped from the file first so a file with CRLF
     * line ends still matches.
     */
    static void assertShows(String file) throws Exception {
        assertTrue(agb.isShowing());
        assertFalse(MainFrame.getInstance().isShowing());
        JTextArea text = StandIns.field(agb, "agbTextArea");
        assertEquals(Files.readString(StandIns.appFile(file)).replace("\r", ""), text.getText());
    }

    @Test
    void declinedTermsKeepAWeeksGrace() throws Exception {
        Player.start();
        Player.logIn("neu@example.org", "passwort3");
        Player.await(agb::isShowing);
        assertShows("agb.txt");
        // The queued YES answers the confirmation dialog that the decline raises.
        StandIns.answers.add(JOptionPane.YES_OPTION);
        StandIns.click(agb, "declineButton");
        Player.awaitMain();
        assertFalse(agb.isShowing());
        // not accepted: the main window offers the terms
        assertTrue(((javax.swing.JButton) StandIns.field(MainFrame.getInstance(), "agbButton")).isVisible());
        // The first line of agbTime.cfg holds the decline time in milliseconds; it has to lie
        // within the last minute, so it was written by this decline.
        long declined = Long.parseLong(Files.readAllLines(StandIns.appFile("agbTime.cfg")).get(0));
        assertTrue(System.currentTimeMillis() - declined < 60000);
        assertEquals("-1", Player.ask("a=agbAkzeptiert&id=1003"));

        // a week later
        MainFrame.getInstance().setVisible(false);
        // Moves the decline back 8 days (8 × 24 × 3600 × 1000 = 691,200,000 ms), past the week's
        // grace, so the next showing of the main window brings the terms up again.
        Files.writeString(StandIns.appFile("agbTime.cfg"), (declined - 8L * 24 * 3600 * 1000) + "\r\n");
        Settings.setLanguage("eng");
        MainFrame.getInstance().updateTexts();
        assertShows("agb_en.txt");
        StandIns.click(agb, "acceptButton");
        assertTrue(MainFrame.getInstance().isShowing());
        assertFalse(((javax.swing.JButton) StandIns.field(MainFrame.getInstance(), "agbButton")).isVisible());
        assertEquals("1", Player.ask("a=agbAkzeptiert&id=1003"));
        Settings.setLanguage("deu");
    }

    @Test
    void anAccountAbove21024WhoDeclinesLeaves() throws Exception {
        StandIns.start();
        String id = GameState.getSessionId();
        GameState.setSessionId("21025");
        // 21025 is above 21024, so the decline ends the program; StandIns throws Exit in place of
        // the exit and queues its status, which is taken below.
        assertThrows(StandIns.Exit.class, () -> StandIns.click(agb, "declineButton"));
        GameState.setSessionId(id);
        assertEquals(1, StandIns.exits.take());
    }
}
