/*
 * Sends two blocking requests for one branch, date and player, fetching the scheduling note and
 * the time the shift assignment was made. It then hands both to ScheduleLabelUpdater on the event
 * thread.
 */
package app.ui;

import java.io.IOException;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class ScheduleInfoFetcher implements Runnable {

    final ShiftAssignmentFrame owner;
    private String date;
    private String player;

    ScheduleInfoFetcher(ShiftAssignmentFrame frame, String d, String p) {
        this.owner = frame;
        this.date = d;
        this.player = p;
    }

    @Override
    public final void run() {
        try {
            final String notes = WebApiClient.postApiText("anfordern.php", "a=fahrerDieHeuteEingeteiltWerdenKoennenAnmerkung&betriebid=" + GameState.getBranchId() + "&datum=" + date + "&spieler=" + WebApiClient.encodeParam(player, true), true);
            final String result = WebApiClient.postApiText("anfordern.php", "a=fahrerEinteilungVorgenommenZeit&betriebid=" + GameState.getBranchId() + "&datum=" + date + "&spieler=" + WebApiClient.encodeParam(player, true), true);
            // The reply is split at its first space: the part before it is the date text, and the
            // part after it loses its last three characters, so "abc 12345" gives "abc" and "12".
            final String timeXML = result.substring(0, result.indexOf(" "));
            final String time = result.substring(result.indexOf(" ") + 1, result.length() - 3);
            SwingUtilities.invokeLater(new ScheduleLabelUpdater(this, notes, timeXML, time));
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
            // On failure the updater still runs, with an empty note and the "0000" marker, which
            // makes it clear the time label.
            SwingUtilities.invokeLater(new ScheduleLabelUpdater(this, "", "0000", ""));
        }
    }
}
