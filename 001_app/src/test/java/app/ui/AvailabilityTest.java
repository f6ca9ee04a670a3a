/*
 * Checks a driver's availability ranges in ShiftRequestFrame against what the server stores. The
 * frame opens on today, where adding is disabled; the next-day button moves to tomorrow, and that
 * day's label text is reused to build the expected server answer, pipe-joined as date|from|to for
 * each range. A range starting at the same time as an existing one is refused. A range added and
 * removed at once never reaches the server, while the one added after it does.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.text.LocalizedStrings;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The driver's availability (ShiftRequestFrame): time ranges on future days only, stored on the server. */
class AvailabilityTest {

    @Test
    void aRangeForTomorrowIsStoredWhileTodayStaysLockedAndASecondRangeWithTheSameStartIsRefused() throws Exception {
        Staff.employee();
        ShiftRequestFrame frame = ShiftRequestFrame.getInstance();
        frame.showFrame();
        assertTrue(frame.isVisible());
        // The list model is read through reflection so the test can count the ranges the frame
        // holds.
        javax.swing.DefaultListModel<?> ranges = StandIns.field(frame, "shiftListModel");
        JTextField from = StandIns.field(frame, "fromField");
        JTextField to = StandIns.field(frame, "toField");
        from.setText("08:00");
        to.setText("12:00");
        // today is locked
        assertFalse(((javax.swing.AbstractButton) StandIns.field(frame, "plusButton")).isEnabled());

        StandIns.click(frame, "nextDayButton");
        String tomorrow = ((javax.swing.JLabel) StandIns.field(frame, "dateLabel")).getText();
        // Entered without the leading zero, the start shows as "08:00" in the list, so input is
        // normalised before it is stored.
        from.setText("8:00");
        StandIns.click(frame, "plusButton");
        assertEquals("08:00 - 12:00", ranges.get(0));
        // Storing runs in the background, so the server is polled until it answers with exactly
        // this one range.
        StandIns.await(() -> Staff.server("a=fahrerHatZeitVonBis&betriebid=501").equals(tomorrow + "|08:00|12:00"));
        // a second range with the same start
        from.setText("08:00");
        to.setText("10:00");
        StandIns.click(frame, "plusButton");
        assertTrue(StandIns.dialogs.contains(LocalizedStrings.invalidInputMessage()));
        assertEquals(1, ranges.size());

        // a range removed at once is not stored, the one added after it is
        from.setText("13:00");
        to.setText("14:00");
        StandIns.click(frame, "plusButton");
        ((javax.swing.JList<?>) StandIns.field(frame, "shiftList")).setSelectedValue("13:00 - 14:00", false);
        // The handler is called directly with a null event, straight after the add, to remove the
        // range before it can be stored.
        frame.minusButtonActionPerformed(null);
        from.setText("15:00");
        to.setText("16:00");
        StandIns.click(frame, "plusButton");
        // Two ranges, in order: "<tomorrow>|08:00|12:00|<tomorrow>|15:00|16:00", with the removed
        // 13:00 range absent.
        StandIns.await(() -> Staff.server("a=fahrerHatZeitVonBis&betriebid=501").equals(tomorrow + "|08:00|12:00|" + tomorrow + "|15:00|16:00"));
    }
}
