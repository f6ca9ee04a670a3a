/*
 * Appends one row to the tour table of the loader's frame, on the event thread through
 * ShiftLoader's invokeAndWait; ShiftLoader passes its bus-number text as shiftTime and the trip
 * duration as cost.
 */
package app.ui;

import java.util.ArrayList;

final class AddRowTask implements Runnable {

    private ArrayList rows;
    private int index;
    private String shiftTime;
    private int cost;
    private ShiftLoader loader;

    AddRowTask(ShiftLoader loader, ArrayList rows, int index, String shiftTime, int cost) {
        this.loader = loader;
        this.rows = rows;
        this.index = index;
        this.shiftTime = shiftTime;
        this.cost = cost;
    }

    @Override
    public final void run() {
        // The first two cells come from rows at index and index + 1, so index + 1 must be within
        // the list.
        this.loader.frame.tourTableModel.addRow(new Object[]{this.rows.get(this.index), this.rows.get(this.index + 1), this.shiftTime, Integer.valueOf(this.cost)});
    }
}
