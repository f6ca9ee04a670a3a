/*
 * Runs on the Swing event thread and appends one row to receivedModel from entries 0, 1, 3, 2, so
 * an entry's fourth field fills the company column and its third the time column.
 */
package app.ui;

import java.util.ArrayList;

final class ReceivedRowAdder implements Runnable
{
    // Instance fields
    private ArrayList rowValues;
    private ReceivedCoinsLoader parent;
    
    ReceivedRowAdder(ReceivedCoinsLoader frame, ArrayList values)
    {
        parent = frame;
        rowValues = values;
    }

    @Override
    public final void run()
    {
        // Add the current data as an additional row
        parent.frame.receivedModel.addRow(new Object[]{rowValues.get(0), rowValues.get(1), rowValues.get(3), rowValues.get(2)});
    }
}
