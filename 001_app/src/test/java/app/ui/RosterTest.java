/*
 * Opens the employee's roster window and waits until the polled text shows today's date with the
 * shift's line, departure time and bus model.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The employee's roster (ShiftCancelFrame), polled from the server. */
class RosterTest {

    @Test
    void rosterShowsTodaysAssignedShiftUnderItsDay() throws Exception {
        Staff.employee();
        ShiftCancelFrame roster = ShiftCancelFrame.getInstance();
        roster.showDialog();
        assertTrue(roster.isVisible());
        // Built at run time in the dd.MM.yyyy form, so the check follows the real date.
        String today = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
        StandIns.await(() -> roster.shiftPane.getText().contains(today) && roster.shiftPane.getText().contains("Linie 1 Bahnhof - Markt 08:00")
                && roster.shiftPane.getText().contains("Stadtbus"));
    }
}
