/*
 * Counts, in the background, the stations of the departure selected in the shift assignment frame,
 * on the first desired day's date, and passes the count to UpdateCaptionTask. If any step throws,
 * RestoreEnabledTask runs instead. Both paths re-enable the frame's controls on the event thread.
 */
package app.ui;

import javax.swing.SwingUtilities;

import app.loader.MapManager;

final class LoadTourStatsTask implements Runnable {
    LoadTourStatsTask(ShiftAssignmentFrame owner) {
        this.owner = owner;
    }

    public void run() {
        try {

            int stopCount = MapManager.getInstance().findMap(owner.mapList.getSelectedValue().toString()).findDeparture(owner.tripList.getSelectedValue().toString(), ((ShiftDay) ShiftAssignmentFrame.desiredTimes.get(0)).getDate()).countStations();
            SwingUtilities.invokeLater(new UpdateCaptionTask(this, stopCount));
            return;
        } catch (Exception ex) {
        }
        SwingUtilities.invokeLater(new RestoreEnabledTask(this));
    }
    final ShiftAssignmentFrame owner;
}
