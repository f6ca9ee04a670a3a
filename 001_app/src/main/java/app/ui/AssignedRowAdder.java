package app.ui;

import java.util.ArrayList;

import app.loader.Trip;
import app.text.LocalizedStrings;

/**
 * Runnable, das eine Tabellenzeile für eine zu übernehmende Schicht hinzufügt.
 */
final class AssignedRowAdder implements Runnable {

    /**
     * Der ShiftListLoader, der dieses Runnable erzeugt hat.
     */
    private ShiftListLoader loader;

    /**
     * Die Daten der Zeile.
     */
    private ArrayList row;

    /**
     * Die Tour in HTML aufbereitet.
     */
    private String tripHtml;

    /**
     * Der zugewiesene Bus in HTML aufbereitet.
     */
    private String busLabel;

    /**
     * Konstruktor.
     *
     * @param l Der ShiftListLoader, der dieses Runnable erzeugt hat.
     * @param thisRow Die Daten der Zeile.
     * @param comment Die Tour in HTML aufbereitet.
     * @param trip Der zugewiesene Bus in HTML aufbereitet.
     */
    AssignedRowAdder(ShiftListLoader l, ArrayList thisRow, String comment, String trip) {
        this.loader = l;
        this.row = thisRow;
        this.tripHtml = comment;
        this.busLabel = trip;
    }

    /**
     * Fügt die Zeile der Tabelle hinzu und merkt sich ihre Daten.
     */
    @Override
    public final void run() {
        // Column 0 carries the substitute label, and ButtonListener searches column 0 for it to
        // set the active flag. The lists and flag map are filled exactly as in
        // SpontaneousRowAdder.
        loader.frame.tableModel.addRow(new Object[]{"<html>" + ((String) row.get(0)) + "<br>(" + LocalizedStrings.getSubstitute() + ")</html>", tripHtml, busLabel});
        loader.frame.tourIds.add(row.get(2));
        loader.frame.shiftIds.add(row.get(0));
        loader.frame.shiftFlags.put(Trip.toGermanLabels((String) row.get(2)), Integer.parseInt((String) row.get(3)));
        loader.frame.shiftCodes.add(Integer.parseInt((String) row.get(4)));
    }

}
