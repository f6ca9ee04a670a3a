/*
 * Counts the canceled shifts that are still open for the player's branch and writes a localized
 * summary onto two buttons. It asks the server for the branch's canceled shifts and resolves each
 * row to a map schedule and a departure on the current start date. It counts the trips whose bus
 * position status is 0, puts the sentence on the owner frame's cancelledShiftsButton, then copies
 * that text to MainFrame's shiftCancelButton.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

final class CanceledShiftsTask implements Runnable {

    private MultiplayerFrame owner;

    CanceledShiftsTask(MultiplayerFrame frame) {
        owner = frame;
    }

    @Override
    public final void run() {
        try {
            // Runs before the loop, which reads GameState.getStartDate for both the route refresh
            // and the departure lookup.
            GameState.resetStartDateLocal();
            // If this request throws IOException, the catch at the end leaves both button texts
            // unchanged.
            ArrayList<String> canceledRows = WebApiClient.postApiList("anfordern.php", "a=abgesagteSchichten2&betriebid=" + GameState.getBranchId(), true);
            int openCount = 0;
            for (String row : canceledRows) {
                // Part 0 of each row is the map name given to findMap, and part 1 goes to
                // findDeparture together with the start date in German date format. Rows whose map
                // is not found are not counted.
                String[] parts = row.split("#####");
                MapSchedule schedule = MapManager.getInstance().findMap(parts[0]);
                if (schedule != null) {
                    schedule.refreshRoutes(GameState.getStartDate());
                    // An exception from one row's lookup is caught here, so the remaining rows are
                    // still counted.
                    try {
                        Trip trip = schedule.findDeparture(parts[1], DriverUtils.formatGermanDate(GameState.getStartDate()));
                        if (trip != null && LocalizedStrings.getBusPositionStatus(trip, false) == 0) {
                            openCount++;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Example: two open trips with an English setting give "2 shifts have been canceled.
            // Can you drive one?". Any language other than "deu" or "cz" gets the English text.
            if (openCount == 0) {
                owner.cancelledShiftsButton.setText(LocalizedStrings.getNoCanceledShiftsMessage());
            } else if (openCount == 1) {
                owner.cancelledShiftsButton.setText(openCount + (Settings.getLanguage().equals("deu")
                    ? " Schicht wurde abgesagt. Kannst du einspringen?"
                    : Settings.getLanguage().equals("cz")
                        ? " směn bylo zrušeno. Chceš je odjet?" : " shift has been canceled. Can you drive it?"));
            } else {
                owner.cancelledShiftsButton.setText(openCount + (Settings.getLanguage().equals("deu")
                    ? " Schichten wurden abgesagt. Kannst du einspringen?"
                    : Settings.getLanguage().equals("cz")
                        ? " směn bylo zrušeno. Nechceš nějakou odjet?" : " shifts have been canceled. Can you drive one?"));
            }
            MainFrame.getInstance().shiftCancelButton.setText(owner.cancelledShiftsButton.getText());
        } catch (IOException ex) {
        }
    }
}
