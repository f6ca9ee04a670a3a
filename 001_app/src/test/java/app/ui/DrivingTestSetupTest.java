/*
 * Drives the test-trip setup screen against the server as a chief who was entered once for the
 * class, with the single TestScreen instance kept in a static field. Each test reopens the screen
 * with loadAndShow and walks the custom choice through its list stages (map, then line, then
 * trip). It waits between stages because loaders fill the list model away from the event thread.
 * The tests then check what was stored, what is shown after reopening, and how the pass mark is
 * kept between 10 and 100.
 */
package app.ui;

import static app.ui.ChiefOffice.await;
import static testsupport.StandIns.click;
import static testsupport.StandIns.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import advanced.omnibus.driver.WebApiClient;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The company's driving test set-up (TestScreen): own map, line and trip, pass mark. */
class DrivingTestSetupTest {

    /**
     * Shared by every test in the class and never reset, so the stored trip and pass mark carry
     * over from one test to the next.
     */
    static TestScreen screen;

    @BeforeAll
    static void chiefOffice() throws Exception {
        ChiefOffice.enter("1001", "501", true);
        // the username, as the login's a=userNameMailBlacklist sets it
        app.GameState.setUserId("Fahrer1");
        screen = TestScreen.getInstance();
    }

    /**
     * Acts like typing and pressing Enter: postActionEvent fires the field's action listeners, and
     * the half-second sleep gives the screen time to apply and clamp the value before anything
     * reads it back.
     */
    static void passMark(String typed) throws Exception {
        JTextField field = field(screen, "thresholdField");
        field.setText(typed);
        field.postActionEvent();
        Thread.sleep(500);
    }

    @Test
    void configureTheTestTripAndPassMark() throws Exception {
        screen.loadAndShow();
        assertTrue(((JRadioButton) field(screen, "randomRadio")).isSelected());
        screen.customRadio.doClick();
        await(() -> screen.itemModel.size() > 0);
        // clicks on the list on the event thread, which paints the list the loaders fill
        SwingUtilities.invokeAndWait(() -> screen.optionList.setSelectedIndex(screen.itemModel.indexOf("Beispielstadt")));
        // The map click switches the list to line mode; waiting for both the mode and a non-empty
        // model avoids selecting index 0 before the lines have arrived.
        await(() -> screen.selectionMode.equals("linie") && screen.itemModel.size() > 0);
        SwingUtilities.invokeAndWait(() -> screen.optionList.setSelectedIndex(0));
        await(() -> screen.selectionMode.equals("trip"));
        SwingUtilities.invokeAndWait(() -> screen.optionList.setSelectedIndex(0));
        String trip = screen.detailPane.getText();
        assertTrue(trip.startsWith("Karte: Beispielstadt\nLinie: 1\nTrip: "), trip);
        passMark("75");
        click(screen, "acceptButton");
        assertFalse(screen.isVisible());

        // Reopening reloads from the stored state, so matching trip text and pass mark show that
        // accepting saved them.
        screen.loadAndShow();
        assertTrue(screen.customRadio.isSelected());
        assertEquals(trip, screen.detailPane.getText());
        assertEquals("75", ((JTextField) field(screen, "thresholdField")).getText());
    }

    /** With only a map chosen, accepting stores nothing and keeps the window open. */
    @Test
    void acceptWithOnlyAMapChosenSendsNothing() throws Exception {
        screen.loadAndShow();
        String stored = storedTrip();
        screen.customRadio.doClick();
        await(() -> screen.itemModel.size() > 0);
        SwingUtilities.invokeAndWait(() -> screen.optionList.setSelectedIndex(screen.itemModel.indexOf("Beispielstadt")));
        await(() -> screen.selectionMode.equals("linie"));
        click(screen, "acceptButton");
        assertEquals(stored, storedTrip());
        assertTrue(screen.isVisible());
    }

    /** The test trip as the server holds it. */
    static String storedTrip() throws Exception {
        return WebApiClient.postApiList("anfordern.php", "a=pruefungsfahrt&betriebid=501", false).get(1);
    }

    @Test
    void thePassMarkIsKeptBetween10And100() throws Exception {
        screen.loadAndShow();
        // 150 is above the range and the field shows 100 straight away; 5 is below it and reads as
        // 10 after the reload.
        passMark("150");
        assertEquals("100", ((JTextField) field(screen, "thresholdField")).getText());
        passMark("5");
        screen.loadAndShow();
        assertEquals("10", ((JTextField) field(screen, "thresholdField")).getText());
    }
}
