/*
 * Logs in once for the whole class, then exercises the driver record window, the trip figures
 * taken from the loaded record, the link menu items and the privacy window. No browser can open
 * under test, so each link is checked by the "could not be opened!" dialog that names its address.
 * All three tests use the one main window stored by the @BeforeAll login.
 */
package formulare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.loader.TripStats;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTable;
import javax.swing.JTextArea;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The driver record; the links (no browser here: the program says so) and the privacy declaration to read. */
class DriverRecordAndLinksTest {

    static MainFrame main;

    @BeforeAll
    static void logIn() throws Exception {
        main = Player.loggedIn("fahrer@example.org", "passwort1");
    }

    @Test
    void theDriverRecordShowsTheFourteenFields() throws Exception {
        StandIns.click(main, "driverRecordButton");
        assertTrue(DriverRecordFrame.getInstance().isShowing());
        // Column 1 of each row holds the value. The expected list puts the record's fourteen
        // fields in the window's row order, with units added to the cost, the distance and the
        // percentage.
        JTable table = StandIns.field(DriverRecordFrame.getInstance(), "recordTable");
        List<String> values = new ArrayList<>();
        for (int row = 0; row < table.getRowCount(); row++) {
            values.add(String.valueOf(table.getValueAt(row, 1)));
        }
        // the record 87.5, 42, 3, 1, 0, 12, 4.2, 1250, 37, 2, 0, 96.1, 45/50, 30/32 in the window's order
        assertEquals(List.of("1250", "37", "0", "2", "42", "3", "1", "0", "12", "4.2 \u20ac", "87.5 km", "45/50", "30/32",
                "96.1 %"), values);
    }

    @Test
    void aTripResultFromTheRecordTakesOffTheRatingStageOnce() throws Exception {
        // the record holds 42 stops planned, 3 in total and a time limit of 1
        MainFrame.loadDriverRecord();
        // At rating stage 2 the planned 42 and total 3 stops drop to 40 and 1, and the time limit
        // of 1 ends at 0.
        RatingWindow.getInstance().setStage(2);
        // The finally sets stage 0 back, so a failed assertion doesn't leave the shared rating
        // window at stage 2.
        try {
            TripStats trip = new TripStats(true);
            assertEquals(List.of(40, 1, 0), List.of(trip.getStopsRemaining(), trip.getStopsTotalRemaining(), trip.getTimeLeft()));
        } finally {
            RatingWindow.getInstance().setStage(0);
        }
    }

    @Test
    void theLinksOpenTheirPages() throws Exception {
        String no = " could not be opened!";
        StandIns.click(main, "forumMenu");
        Player.awaitDialog("https://busworks.example/community/forum/" + no);
        StandIns.click(main, "imprintMenu");
        Player.awaitDialog("https://driver-portal.example/impressum.php" + no);
        StandIns.click(MainFrame3.getInstance(), "manualMenu");
        Player.awaitDialog("https://busworks.example/forum/index.php?thread/449-handb%C3%BCcher-manuals/" + no);
        StandIns.click(app.ui.StatisticsFrame.getInstance(), "compareButton");
        Player.awaitDialog("https://www.driver-portal.example/statistik/betriebe&lang=de" + no);
        // The link label is clicked only after the server's welcome text has loaded into it.
        Player.await(() -> main.linkLabel.getText().equals("Willkommen! Dies ist der Stand-in-Server."));
        StandIns.click(main, "linkLabel");
        Player.awaitDialog("https://driver-portal.example/neuigkeiten.php" + no);

        StandIns.click(main, "privacyMenu");
        // Opened from the menu for reading, the privacy window keeps its age check box hidden;
        // accepting only closes it and leaves the main window showing.
        assertFalse(PrivacyFrame.getInstance().ageCheckBox.isVisible());
        JTextArea text = StandIns.field(PrivacyFrame.getInstance(), "policyArea");
        assertEquals(Files.readString(StandIns.appFile("datenschutz.txt")).replace("\r", ""), text.getText());
        PrivacyFrame.getInstance().acceptButton.doClick();
        assertFalse(PrivacyFrame.getInstance().isShowing());
        assertTrue(main.isShowing());
    }
}
