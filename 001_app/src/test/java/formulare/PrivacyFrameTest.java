/*
 * Drives the privacy consent window through its two modes, the first-run consent and the read-only
 * view from the menu, and checks what each does to ds.txt, the data flag and the next window. Both
 * tests share one frame and run in method-name order, so the accepting test runs first and leaves
 * the login window showing before the menu test deletes ds.txt.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.GameState;
import app.Settings;
import java.nio.file.Files;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import testsupport.StandIns;

/** The privacy consent (PrivacyFrame): accepting writes ds.txt and the start goes on to the login window. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class PrivacyFrameTest {

    /**
     * One instance shared by both tests; it is fetched when the class is initialized, which
     * happens before start() runs.
     */
    static final PrivacyFrame frame = PrivacyFrame.getInstance();

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
        // settings saved, the folder the start makes
        Settings.save();
        Files.createDirectories(StandIns.appFile("res"));
    }

    @Test
    void acceptingWritesDsTxtAndGoesOnToTheLogin() throws Exception {
        // as the update check shows it while ds.txt is missing
        frame.refreshConsent(false);
        // Until the age box is ticked, accepting stays locked; each click goes through
        // invokeAndWait so the enabled state has settled before the next assertion reads it.
        assertFalse(frame.acceptButton.isEnabled());
        SwingUtilities.invokeAndWait(frame.ageCheckBox::doClick);
        assertTrue(frame.acceptButton.isEnabled());
        SwingUtilities.invokeAndWait(frame.acceptButton::doClick);

        assertTrue(Files.exists(StandIns.appFile("ds.txt")));
        assertTrue(GameState.dataValid);
        assertFalse(frame.isVisible());
        // The login window may open after the click returns, so the shared poll waits up to about
        // ten seconds for it.
        ResourceBootstrapTest.await(() -> LoginFrame.getInstance().isShowing());
    }

    @Test
    void fromTheMenuItOnlyShowsTheText() throws Exception {
        Files.deleteIfExists(StandIns.appFile("ds.txt"));
        // With true, the menu mode hides the age box and leaves accept enabled without it.
        frame.refreshConsent(true);
        assertFalse(frame.ageCheckBox.isVisible());
        assertTrue(frame.acceptButton.isEnabled());
        SwingUtilities.invokeAndWait(frame.acceptButton::doClick);
        // Accepting from the menu only closes the window, so the ds.txt deleted above must still
        // be absent.
        assertFalse(Files.exists(StandIns.appFile("ds.txt")));
        assertFalse(frame.isVisible());
    }
}
