/*
 * Checks that the employee office, once refreshed, shows the mail and finance counters, the notice
 * text and the cancelled-shifts caption, and that each hub button opens its window. Every check
 * polls because these captions are filled asynchronously. The window check scans all AWT windows
 * by simple class name.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import javax.swing.JTextPane;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/** The employee office (MultiplayerFrame): greeting, notice board ticker, badges and the hub buttons. */
class EmployeeOfficeTest {

    @Test
    void officeShowsTheNewsAndBadgesAndEveryHubButtonOpensItsWindow() throws Exception {
        Staff.employee();
        MultiplayerFrame office = MultiplayerFrame.getInstance();
        office.refresh();
        assertTrue(office.isVisible());
        // one unread mail (the ticker's poller fetches the mailbox too), and once the mailbox has its count, one unpaid bill
        StandIns.await(() -> office.mailboxButton.getText().contains(" ("));
        MessageFrame.getInstance().updateCaptions(true, false);
        StandIns.await(() -> office.financeButton.getText().endsWith(" (1)"));
        StandIns.await(() -> ((JTextPane) StandIns.field(office, "newsPane")).getText().contains("Willkommen im Betrieb!"));
        StandIns.await(() -> !office.cancelledShiftsButton.getText().isEmpty());

        // Each pair holds a button field name and the simple class name of the window that button
        // is expected to open.
        String[][] hub = {{"rosterButton", "ShiftCancelFrame"}, {"shiftButton", "ShiftSelectionFrame"},
            {"scheduleButton", "ShiftRequestFrame"}, {"rankButton", "LineLicenseFrame"}, {"statisticsButton", "StatisticsFrame"},
            {"depotButton", "DepotFrame"}, {"mailboxButton", "MessageFrame"}, {"financeButton", "FinanceFrame2"}};
        for (String[] button : hub) {
            office.refresh();
            StandIns.click(office, button[0]);
            StandIns.await(() -> showing(button[1]));
        }
    }

    /**
     * Matches on the simple class name alone, so any showing window of that class counts,
     * including one left open by an earlier button.
     */
    static boolean showing(String simpleName) {
        for (Window w : Window.getWindows()) {
            if (w.isShowing() && w.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }
}
