/*
 * Background task that loads, for one date, the drivers who can be scheduled and the schedules
 * already assigned, for ShiftFrame2. Driver records are deduplicated by name, given a colour code
 * in ColorCellRenderer's shared map, sorted with ShiftFrame2's comparator, and handed to
 * DriverListUpdater on the event thread. The assigned schedules are handed to ScheduleEntryBuilder
 * only if the frame's date label still shows the requested date. Connection failures show the
 * no-connection message and stop the remaining steps.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ColorCellRenderer;
import app.GameState;

final class DriverScheduleLoader implements Runnable
{
    final ShiftFrame2 owner;
    
    private String date;
    /**
     * Copy of date taken when run starts, used later to detect whether the user switched dates
     * while the requests were running.
     */
    private String requestedDate;
    
    DriverScheduleLoader(ShiftFrame2 owner, String date)
    {
        this.owner = owner;
        this.date = date;
    }
    
    @Override
    public final void run()
    {
        try
        {
            requestedDate = date;
            ArrayList<String> data = WebApiClient.postApiList("anfordern.php", "a="
                + "fahrerDieHeuteEingeteiltWerdenKoennen2&betriebid=" +
                GameState.getBranchId() + "&datum=" + date, true);
            String[] record;
            ArrayList<String> complete = new ArrayList<String>();
            // The shared colour map is emptied first, so afterwards it holds entries only for this
            // date's drivers.
            ColorCellRenderer.getColorCodes().clear();
            for (String recordLine : data) {
                // Each line must contain at least two fields separated by "#####": the name, then
                // a flag where "1" means "gruen" and anything else means "weiss".
                record = recordLine.split("#####");
                // Only the first record for a name counts; for "Anna#####1" followed by
                // "Anna#####0", Anna is listed once and stays "gruen".
                if (!complete.contains(record[0])) {
                    complete.add(record[0]);
                    if (record[1].equals("1")) {
                        ColorCellRenderer.getColorCodes().put(
                            record[0], "gruen");
                    } else {
                        ColorCellRenderer.getColorCodes().put(
                            record[0], "weiss");
                    }
                }
            }
            Collections.sort(complete, ShiftFrame2.upperCaseComparator);
            
            SwingUtilities.invokeLater(
                new DriverListUpdater(this, complete));
            // This second request takes its date from the frame's label, converted with
            // germanToIsoDate, and not from the date field.
            data = WebApiClient.postApiList("anfordern.php", "a="
                + "alleDienstplaeneZugeteilt&betriebid=" +
                GameState.getBranchId() + "&datum="
                + DriverUtils.germanToIsoDate(
                    owner.dateLabel.getText()), true);
            // Nur anzeigen, wenn das Datum inzwischen nicht gewechselt wurde
            if (requestedDate.equals(owner.dateLabel.getText())) {
                SwingUtilities.invokeLater(
                    new ScheduleEntryBuilder(this, data));
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
