/*
 * Background job that fills the ShiftAssignmentFrame tour table for one player. Unless the branch
 * id is "7", it first fetches the player's map entries into ShiftAssignmentFrame.mapEntries; it
 * then requests all assigned shifts for the date of the first desiredTimes entry, drops empty
 * strings and walks the rest in groups of four: map, trip, bus text, player. Table changes go to
 * the event thread through invokeAndWait, and a final UpdateViewTask shows the durations and
 * re-enables the frame. An IOException from either request shows a connection message and returns
 * without that final task.
 */
package app.ui;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;
import app.GameState;

final class ShiftLoader implements Runnable {

    /**
     * Used both as the request parameter and to pick which returned shifts become table rows.
     */
    private String playerName;
    /**
     * Package-visible so the tasks built here (AddRowTask, ClearRowsTask, UpdateViewTask) reach
     * the frame through the loader.
     */
    final ShiftAssignmentFrame frame;

    ShiftLoader(ShiftAssignmentFrame frame, String playerName) {
        this.frame = frame;
        this.playerName = playerName;
    }

    @Override
    public final void run() {
        try {
            if (!GameState.getBranchId().equals("7")) {
                ShiftAssignmentFrame.mapEntries = WebApiClient.postApiList("anfordern.php", "a=mitarbeiterLinienFuerDisponenten&betriebid="
                        + GameState.getBranchId() + "&spieler=" + WebApiClient.encodeParam(playerName), true);
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
            return;
        }
        try {
            // Je vier Einträge bilden einen Datensatz
            ArrayList list = WebApiClient.postApiList("anfordern.php", "a=eingeteilteDienstplaene&betriebid=" + GameState.getBranchId() + "&datum=" + WebApiClient.encodeParam(((ShiftDay) ShiftAssignmentFrame.desiredTimes.get(0)).getDate()), true);
            int r;
            for (r = 0; r < list.size(); r++) {
                if (((String) list.get(r)).isEmpty()) {
                    // Decrementing r after a removal re-checks the element that slid into that
                    // slot, so consecutive empty strings are all removed.
                    list.remove(r--);
                }
            }
            // After filtering, the list length must be a multiple of four; otherwise get(r + 3)
            // throws IndexOutOfBoundsException.
            for (r = 0; r < list.size(); r += 4) {
                MapSchedule map = MapManager.getInstance().findMap((String) list.get(r));
                // Keeps the third field's text after its first space, e.g. "Bus 1234" becomes
                // "1234"; with no space the whole field stays.
                String wagenNummer = ((String) list.get(r + 2)).substring(((String) list.get(r + 2)).indexOf(" ") + 1);
                if (map != null) {
                    Trip trip;
                    // The trip is looked up by its text within the map for the requested date.
                    if ((trip = map.findDeparture((String) list.get(r + 1), ((ShiftDay) ShiftAssignmentFrame.desiredTimes.get(0)).getDate())) != null) {
                        int duration = trip.getDurationMinutes();
                        // Only this player's shifts become rows and reduce remainingDuration; the
                        // removal from tripModel and the usedTrips entry below apply to every
                        // player's shifts.
                        if (((String) list.get(r + 3)).equals(this.playerName)) {
                            // A bus number of "-1" is shown as an empty cell.
                            if (wagenNummer.equals("-1")) {
                                wagenNummer = "";
                            }
                            // A first cell still holding the loading text marks the placeholder
                            // row, which is cleared once before the first real row is added.
                            if (this.frame.tourTable.getValueAt(0, 0).equals(LocalizedStrings.loadingText())) {
                                try {
                                    SwingUtilities.invokeAndWait(new ClearRowsTask(this));
                                } catch (InterruptedException | InvocationTargetException ex) {
                                    Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }
                            try {
                                // invokeAndWait blocks until the row exists, so table order
                                // follows list order before the loop moves on.
                                SwingUtilities.invokeAndWait(new AddRowTask(this, list, r, wagenNummer, duration));
                            } catch (InterruptedException | InvocationTargetException ex) {
                                Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            // Each of this player's trips subtracts its duration in minutes from
                            // the remaining total.
                            this.frame.remainingDuration -= duration;
                        }
                        this.frame.tripModel.removeElement(list.get(r + 1));
                        // The trip is stored in usedTrips in its German label form, converted by
                        // Trip.toGermanLabels.
                        this.frame.usedTrips.add(Trip.toGermanLabels((String) list.get(r + 1)));
                    } else {
                        System.err.println("Trip nicht gefunden: " + (String) list.get(r + 1));
                        // When the trip or the map is unknown, addTableRow is called for every
                        // player, not just this one, and its return value is subtracted from
                        // remainingDuration.
                        this.frame.remainingDuration -= this.frame.addTableRow((String) list.get(r), (String) list.get(r + 1), wagenNummer, (String) list.get(r + 3));
                    }
                } else {
                    System.err.println("Karte nicht gefunden: " + (String) list.get(r));
                    this.frame.remainingDuration -= this.frame.addTableRow((String) list.get(r), (String) list.get(r + 1), wagenNummer, (String) list.get(r + 3));
                }
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
            return;
        }
        // Queued with invokeLater after the loop, so it runs once all rows added through
        // invokeAndWait are in place.
        SwingUtilities.invokeLater(new UpdateViewTask(this));
    }
}
