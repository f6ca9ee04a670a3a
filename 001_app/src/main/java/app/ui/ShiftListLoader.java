package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

/**
 * Runnable, das die Liste der Dienstpläne in einem eigenen Thread lädt.
 */
final class ShiftListLoader implements Runnable {

    /**
     * Das Frame, das dieses Runnable erzeugt hat.
     */
    final ShiftSelectionFrame frame;

    /**
     * Liste der Schichten des Fahrers.
     */
    private ArrayList shiftRows;

    /**
     * Flag, ob alle Zeilen übernommen werden; sonst nur solche, deren Tour mit
     * "00:0" beginnt.
     */
    private boolean showAll;

    /**
     * Flag, ob die Schicht übernommen werden kann und die Verfügbarkeit geprüft
     * werden muss.
     */
    private boolean checkAvailability;

    /**
     * Konstruktor.
     *
     * @param f Das Frame, das dieses Runnable erzeugt hat.
     * @param rows Liste der Schichten des Fahrers.
     * @param allLines Flag, ob alle Zeilen übernommen werden.
     * @param checkAllLines Flag, ob die Schicht übernommen werden kann und die
     * Verfügbarkeit geprüft werden muss.
     */
    ShiftListLoader(ShiftSelectionFrame f, ArrayList rows, boolean allLines, boolean checkAllLines) {
        this.frame = f;
        this.shiftRows = rows;
        this.showAll = allLines;
        this.checkAvailability = checkAllLines;
    }

    /**
     * Läd die Schichtenliste asynchron.
     */
    @Override
    public final void run() {
        boolean present = false;

        // Lines of one character or less are skipped. Every other line holds "#####"-separated
        // fields: map, trip, tour, flag and code, the last two integers.
        for (String line : (ArrayList<String>) shiftRows) {
            if (line.length() > 1) {
                if (line.equals("00000")) {//Trennmarkierung zwischen den beiden Abschnitten der Liste
                    present = true;
                    continue;
                }
                ArrayList thisRow = WebApiClient.splitString(line, "#####");
                // The tour field must exist, since this check sits outside the try block.
                if (((String) thisRow.get(2)).startsWith("00:0") || showAll) {
                    String trip;
                    // A trip starting with "-1" is shown as free choice.
                    if (((String) thisRow.get(1)).startsWith("-1")) {
                        trip = LocalizedStrings.getFreeChoice();
                    } else {
                        trip = "<html><p align=\"center\">" + ((String) thisRow.get(1)) + "</p></html>";
                    }
                    // Line breaks in the tour become <br> so the HTML cell keeps them. This HTML
                    // string is also what findDeparture receives.
                    String comment = "<html>" + ((String) thisRow.get(2)).replace("\n", "<br>") + "</html>";
                    // Any failure in this block, such as an unknown map or a non-numeric field,
                    // drops only this row and the loop continues.
                    try {
                        if (!present) {//Einträge vor der Trennmarkierung
                            if (!checkAvailability) {
                                // invokeAndWait adds the rows one at a time on the event thread,
                                // keeping the table and lists in file order.
                                SwingUtilities.invokeAndWait(new SpontaneousRowAdder(this, thisRow, comment, trip));
                            }
                        } else {//Einträge nach der Trennmarkierung, nur bei Übernahme
                            if (checkAvailability) {
                                // A row is offered for takeover only if its departure exists on
                                // the start date and its bus position status is 0.
                                MapSchedule recentMap = MapManager.getInstance().findMap((String) thisRow.get(0));
                                recentMap.refreshRoutes(GameState.getStartDate());
                                Trip team = recentMap.findDeparture(comment, DriverUtils.formatGermanDate(GameState.getStartDate()));
                                if (team != null) {
                                    if (LocalizedStrings.getBusPositionStatus(team, false) == 0) {
                                        SwingUtilities.invokeAndWait(new AssignedRowAdder(this, thisRow, comment, trip));
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        }
        // Queued after every row, so the table is re-enabled only once the list is complete.
        SwingUtilities.invokeLater(new LoadFinishedTask(this));
    }

}
