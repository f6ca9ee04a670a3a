/*
 * Event-thread task that turns each "#####"-separated schedule line into a table row through
 * TableRowAdder. It formats the timestamp field and replaces the special values "0" and "-1" with
 * localized labels.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import app.text.LocalizedStrings;

final class ScheduleEntryBuilder implements Runnable
{
    final DriverScheduleLoader parent;
    
    private ArrayList entries;
    
    ScheduleEntryBuilder(DriverScheduleLoader parent, ArrayList entries)
    {
        this.parent = parent;
        this.entries = entries;
    }
    
    @Override
    public final void run()
    {
        String[] record;
        String day;
        for(String line : (ArrayList<String>)entries)
        {
            // Lines with fewer than four fields are skipped without a row.
            if((record = line.split("#####")).length>3)
            {
                // Otherwise the value must have at least 11 characters; characters 8-9 give the
                // day, 5-6 the month and 11 onward the time, so "YYYY-MM-DD hh:mm" becomes "DD.MM.
                // hh:mm".
                if(record[3].equals("0"))
                { day = LocalizedStrings.noLabel(); }
                else
                {
                    //Zeitstempel in der Form "TT.MM. Uhrzeit" anzeigen
                    day = (record[3].substring(8, 10) + "."
                           + record[3].substring(5, 7) + ". "+
                        record[3].substring(11));
                }
                // The line variable is reused to hold field 2, where "-1" is shown as the
                // free-choice label.
                if((line = record[2]).equals("-1"))
                { line = LocalizedStrings.getFreeChoice(); }
                
                // A text longer than 80 characters is wrapped in html tags so Swing renders it as
                // HTML, which lets it break over lines.
                if(record[0].length()>80)
                { record[0] = "<html>"+record[0]+"</html>"; }
                // Each row is posted as its own event-thread task, so rows are added after this
                // task has finished, in line order.
                SwingUtilities.invokeLater(
                    new TableRowAdder(this, record, line, day));
            }
        }
    }
}
