/*
 * A single, eagerly built window that shows the driver record as a fixed table of fourteen rows
 * and two columns. Each row has a localized caption on the left and a value from the shared
 * TripStats object on the right. The constructor only builds and lays out the empty table. Each
 * call to open fills every cell again and only then shows the window, so the values shown are
 * those the statistics hold at the moment of opening.
 */
package formulare;

import java.awt.Font;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import app.Settings;
import app.loader.TripStats;
import app.text.LocalizedStrings;

/**
 * Shows the player's driver record (a=fahrerakte). MainFrame.loadDriverRecord fills the shared
 * statistics and sets dataReady; open loads it first when that has not happened yet. The record
 * uses TripStats' fields the way RecordSummary names them (stops, crashes, tickets, distance...).
 */
public final class DriverRecordFrame extends JFrame
{
    /**
     * Created when the class is initialised, which builds all the Swing components at that point;
     * the private constructor leaves this as the only window of its kind.
     */
    private static final DriverRecordFrame instance = new DriverRecordFrame();

    /**
     * Set once every field of the record has been read.
     */
    public static final AtomicBoolean dataReady = new AtomicBoolean(false);

    /**
     * The single TripStats object the record is read from; getStatistics hands out this same
     * object, so other code can fill it in place before open reads it.
     */
    private static final TripStats statistics = new TripStats();

    private JLabel titleLabel;
    private JScrollPane tableScroll;
    private JTable recordTable;
    private DefaultTableModel tableModel;

    public static DriverRecordFrame getInstance()
    {
        return instance;
    }

    public static TripStats getStatistics()
    {
        return statistics;
    }

    private DriverRecordFrame()
    {
        titleLabel = new JLabel();
        tableScroll = new JScrollPane();
        recordTable = new JTable();
        // Fourteen rows of two empty cells with blank headers, one row for each entry open writes.
        // A new entry needs a higher row count here too, or setValueAt on the new row index fails.
        tableModel = new DefaultTableModel(new Object[14][2], new String[] { "", "" });

        // Closing only disposes the window; the instance stays, and a later open makes it visible
        // again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver");
        setResizable(false);

        titleLabel.setFont(new Font("Tahoma", 0, 18));
        titleLabel.setHorizontalAlignment(0);
        recordTable.setFont(new Font("Tahoma", 0, 14));
        recordTable.setModel(tableModel);
        recordTable.setRowHeight(24);
        // Disabled, so cells can be neither selected nor edited; the table is for display only.
        recordTable.setEnabled(false);
        recordTable.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(recordTable);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(titleLabel, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .add(tableScroll, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(titleLabel)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(tableScroll, GroupLayout.PREFERRED_SIZE, 360, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack sizes the frame from the layout: a 420-pixel-wide column holding the title and a
        // table 360 pixels high, plus the gaps.
        pack();
        setLocationRelativeTo(null);
        getContentPane().setBackground(Settings.getBackgroundColor());
    }

    /**
     * Fills the table from the statistics and shows the window. The record is requested first if
     * MainFrame has not loaded it yet.
     */
    public final void open()
    {
        // The load is requested only while dataReady is false; once it is set, open shows the
        // statistics as they stand without reading them again.
        if (!dataReady.get())
        {
            MainFrame.loadDriverRecord();
        }
        TripStats stats = getStatistics();
        titleLabel.setText(LocalizedStrings.driverFile());
        tableModel.setValueAt(LocalizedStrings.busStops(), 0, 0);
        tableModel.setValueAt(stats.getGrossPay(), 0, 1);
        tableModel.setValueAt(LocalizedStrings.stopsOnTime(), 1, 0);
        tableModel.setValueAt(stats.getCompanyShare(), 1, 1);
        tableModel.setValueAt(LocalizedStrings.stopsTooEarly(), 2, 0);
        tableModel.setValueAt(stats.getRemainder(), 2, 1);
        tableModel.setValueAt(LocalizedStrings.stopsTooLate(), 3, 0);
        tableModel.setValueAt(stats.getTaxes(), 3, 1);
        tableModel.setValueAt(LocalizedStrings.crashes(), 4, 0);
        tableModel.setValueAt(stats.getStopsRemaining(), 4, 1);
        tableModel.setValueAt(LocalizedStrings.heavyCrashes(), 5, 0);
        tableModel.setValueAt(stats.getStopsTotalRemaining(), 5, 1);
        tableModel.setValueAt(LocalizedStrings.hitAndRun(), 6, 0);
        tableModel.setValueAt(stats.getTimeLeft(), 6, 1);
        tableModel.setValueAt(LocalizedStrings.hurtPedestrians(), 7, 0);
        tableModel.setValueAt(stats.getLateCount(), 7, 1);
        tableModel.setValueAt(LocalizedStrings.soldTickets(), 8, 0);
        tableModel.setValueAt(stats.getEarlyCount(), 8, 1);
        tableModel.setValueAt(LocalizedStrings.gains(), 9, 0);
        // Rows 9, 10 and 13 have a unit appended, which stores a String in the model; the other
        // rows keep the value exactly as the getter returns it.
        tableModel.setValueAt(stats.getAccuracy() + " \u20ac", 9, 1);
        tableModel.setValueAt(LocalizedStrings.coveredDistance(), 10, 0);
        tableModel.setValueAt(stats.roundScore() + " km", 10, 1);
        tableModel.setValueAt(LocalizedStrings.passengerComfort(), 11, 0);
        tableModel.setValueAt(stats.getDistanceRatio(), 11, 1);
        tableModel.setValueAt(LocalizedStrings.ticketSelling(), 12, 0);
        tableModel.setValueAt(stats.getTimeRatio(), 12, 1);
        // This caption is chosen from the language code here instead of LocalizedStrings: "deu"
        // and "cz" have their own words, and every other code gets "Driving".
        tableModel.setValueAt(Settings.getLanguage().equals("deu") ? "Fahrstil" : Settings.getLanguage().equals("cz") ? "J\u00edzda" : "Driving", 13, 0);
        tableModel.setValueAt(stats.getPenaltyPercent() + " %", 13, 1);
        // Shown last, so the window never appears with empty or stale cells.
        setVisible(true);
    }
}
