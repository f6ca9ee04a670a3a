package app.ui;

import java.util.ArrayList;

import app.loader.Trip;

/**
 * Runnable, das eine Tabellenzeile für eine Schicht hinzufügt.
 */
final class SpontaneousRowAdder implements Runnable {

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
    SpontaneousRowAdder(ShiftListLoader l, ArrayList thisRow, String comment, String trip) {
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
        // Columns are map, tour HTML and trip label. The three lists grow together with the table,
        // so index row-1 addresses this row. The flag map is keyed by the localized tour, which
        // ButtonListener looks up via toPlainText.
        loader.frame.tableModel.addRow(new Object[]{row.get(0), tripHtml, busLabel});
        loader.frame.tourIds.add(row.get(2));
        loader.frame.shiftIds.add(row.get(0));
        loader.frame.shiftFlags.put(Trip.toGermanLabels((String) row.get(2)), Integer.parseInt((String) row.get(3)));
        loader.frame.shiftCodes.add(Integer.parseInt((String) row.get(4)));
    }

}
