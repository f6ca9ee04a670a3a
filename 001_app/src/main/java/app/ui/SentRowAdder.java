package app.ui;

import java.util.ArrayList;

final class SentRowAdder implements Runnable
{
    // Instance fields
    private ArrayList rowValues;
    private SentCoinsLoader parent;
    
    SentRowAdder(SentCoinsLoader frame, ArrayList values)
    {
        parent = frame;
        rowValues = values;
    }

    /**
     * The entry needs at least three values: recipient, coins and time.
     */
    @Override
    public final void run()
    {
        // Add the current data as an additional row
        parent.frame.sentModel.addRow(new Object[]{rowValues.get(0), rowValues.get(1), rowValues.get(2)});
    }
}
