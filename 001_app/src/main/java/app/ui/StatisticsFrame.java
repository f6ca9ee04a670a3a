/*
 * Shows personal and company statistics, fetched from the web API, in two read-only three-column
 * tables. refreshTexts sets every label, row title and header for the chosen language, then calls
 * loadStatistics and shows the frame only if data arrived. loadStatistics fills both tables from
 * one flat list of values and starts RatingUpdater to fill the rating label on a separate thread;
 * the company-only check box reruns it through CompanyOnlyListener. With fewer than 47 values
 * loadStatistics shows an error and throws IndexOutOfBoundsException, which callers treat as
 * nothing to show. A single instance is created when the class loads.
 */
package app.ui;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;

public final class StatisticsFrame extends JFrame {

    /**
     * Eager singleton: the constructor is private, so getInstance is the only way in, and the
     * frame already exists before anything calls refreshTexts.
     */
    private static final StatisticsFrame instance = new StatisticsFrame();

    /**
     * Cached in the constructor from the tables; both are the read-only model subclasses installed
     * in initComponents.
     */
    private final DefaultTableModel personalModel;
    private final DefaultTableModel companyModel;
    private JButton compareButton;
    private JCheckBox companyOnlyCheckBox;
    private JLabel personalTitleLabel;
    /**
     * Package-visible so RatingUpdater can write the fetched rating into it.
     */
    JLabel ratingLabel;
    private JLabel companyTitleLabel;
    private JScrollPane personalScrollPane;
    private JScrollPane companyScrollPane;
    private JTable personalTable;
    private JTable companyTable;   

    public static StatisticsFrame getInstance()
    {
        return instance;
    }
    
    /** Creates new form StatisticsFrame */
    private StatisticsFrame() {
        super();
        // The image panel becomes the content pane before initComponents, because initComponents
        // attaches its GroupLayout to whatever getContentPane returns; in the other order the
        // components would sit on a panel that is then replaced.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        this.initComponents();
        
        // One centering renderer is shared by all cells of both tables; the loop bound 3 matches
        // the three columns each model is built with.
        final DefaultTableCellRenderer columnCenter = new DefaultTableCellRenderer();
        columnCenter.setHorizontalAlignment(JLabel.CENTER);
        for(int x=0;x<3;x++)
        {
            this.personalTable.getColumnModel().getColumn(x).setCellRenderer(columnCenter);
            this.companyTable.getColumnModel().getColumn(x).setCellRenderer(columnCenter);
        }
        // Widths of 500, 250 and 250 give the title column twice the room of each value column;
        // only the personal table gets them.
        this.personalTable.getColumnModel().getColumn(0).setPreferredWidth(500);
        this.personalTable.getColumnModel().getColumn(1).setPreferredWidth(250);
        this.personalTable.getColumnModel().getColumn(2).setPreferredWidth(250);
        
        // The casts hold because initComponents installed DefaultTableModel subclasses, so these
        // lines must stay after initComponents.
        this.personalModel = (DefaultTableModel) this.personalTable.getModel();
        this.companyModel = (DefaultTableModel) this.companyTable.getModel();
        
        ((DefaultTableCellRenderer) this.personalTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
        ((DefaultTableCellRenderer) this.companyTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
    }
    
    /**
     * Each text not supplied by LocalizedStrings is picked by language: "deu" gives German, "cz"
     * Czech and anything else English.
     */
    public final void refreshTexts()
    {
        try
        {
            this.personalTitleLabel.setText(Settings.getLanguage().equals("deu") ? "Persönliche Statistik" : Settings.getLanguage().equals("cz") ? "Osobní statistiky" : "Personal statistics");
            this.ratingLabel.setText(LocalizedStrings.getCompanyReview() + LocalizedStrings.labelSeparator());
            this.companyTitleLabel.setText(Settings.getLanguage().equals("deu") ? "Statistik über den Betrieb" : Settings.getLanguage().equals("cz") ? "Statistiky společnosti" : "Statistics about the company");
            this.companyOnlyCheckBox.setText(Settings.getLanguage().equals("deu") ? "nur diesen Betrieb in der Statistik berücksichtigen" : Settings.getLanguage().equals("cz") ? "Statistiky v této společnosti" : "only consider this company in the statistics");
            // Row indices here must line up with the order in which loadStatistics writes values:
            // rows 0 to 15 of the personal table and rows 0 to 7 of the company table.
            this.personalModel.setValueAt(Settings.getLanguage().equals("deu") ? "Meistgefahrene Karte" : Settings.getLanguage().equals("cz") ? "Nejvíce používaná mapa" : "Most driven map", 0, 0);
            // The colon is stripped from these shared strings before they are used as row titles.
            this.personalModel.setValueAt(LocalizedStrings.getCompletedJourneys().replace(":", ""), 1, 0);
            this.personalModel.setValueAt(LocalizedStrings.getApproachedBusStops().replace(":", ""), 2, 0);
            this.personalModel.setValueAt(LocalizedStrings.stopsOnTime(), 3, 0);
            this.personalModel.setValueAt(LocalizedStrings.stopsTooEarly(), 4, 0);
            this.personalModel.setValueAt(LocalizedStrings.stopsTooLate(), 5, 0);
            this.personalModel.setValueAt(LocalizedStrings.crashes(), 6, 0);
            this.personalModel.setValueAt(LocalizedStrings.heavyCrashes(), 7, 0);
            this.personalModel.setValueAt(LocalizedStrings.hitAndRun(), 8, 0);
            this.personalModel.setValueAt(LocalizedStrings.hurtPedestrians(), 9, 0);
            this.personalModel.setValueAt(LocalizedStrings.soldTickets(), 10, 0);
            this.personalModel.setValueAt(Settings.getLanguage().equals("deu") ? "Einnahmen durch Tickets" : Settings.getLanguage().equals("cz") ? "Příjem za prodané lístky" : "Gains through tickets", 11, 0);
            this.personalModel.setValueAt(LocalizedStrings.coveredDistance(), 12, 0);
            this.personalModel.setValueAt(LocalizedStrings.passengerComfort(), 13, 0);
            this.personalModel.setValueAt(LocalizedStrings.ticketSelling(), 14, 0);
            this.personalModel.setValueAt(LocalizedStrings.earnedMoneyLabel().replace(":", ""), 15, 0);
            this.companyModel.setValueAt(Settings.getLanguage().equals("deu") ? "(Neue) Angestellte" : Settings.getLanguage().equals("cz") ? "(Noví) zaměstnanci" : "(New) employees", 0, 0);
            this.companyModel.setValueAt(LocalizedStrings.getCompletedJourneys(), 1, 0);
            this.companyModel.setValueAt(LocalizedStrings.stopsOnTime(), 2, 0);
            this.companyModel.setValueAt(LocalizedStrings.stopsTooEarly(), 3, 0);                       
            this.companyModel.setValueAt(LocalizedStrings.stopsTooLate(), 4, 0);
                        
            this.companyModel.setValueAt(LocalizedStrings.passengerComfort(), 5, 0);
            this.companyModel.setValueAt(LocalizedStrings.ticketSelling(), 6, 0);                   
            this.companyModel.setValueAt(LocalizedStrings.getCompletedJourneys(), 7, 0); 

            // Column 0 holds the row titles and gets an empty header; column 1 is the last 30 days
            // and column 2 the total.
            this.personalTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
            this.personalTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getLast30DaysText());
            this.personalTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.totalLabel());

            this.companyTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("");
            this.companyTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.getLast30DaysText());
            this.companyTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.totalLabel());

            this.compareButton.setText(Settings.getLanguage().equals("deu") ? "Vergleich mit der Konkurrenz" : Settings.getLanguage().equals("cz") ? "Srovnát s konkurencí" : "Comparison with the competition");

            // The frame is made visible only after loadStatistics succeeds; an
            // IndexOutOfBoundsException means the error dialog was already shown, so setVisible is
            // skipped.
            try
            {
                this.loadStatistics();
            }
            catch(IndexOutOfBoundsException ex)
            {
                return;
            }
            this.setVisible(true);
        }
        catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }   
    }

    final void loadStatistics() throws IOException
    {
        // Flag sent to the API: "1" when the check box limits the statistics to this company,
        // otherwise "0".
        String companyDependent = "0";
        if(this.companyOnlyCheckBox.isSelected())
            companyDependent = "1";
        
        // One request returns every value in a fixed order, for the branch id held by GameState.
        final ArrayList<String> stats = WebApiClient.postApiList("anfordern.php", "a=statistiken&betriebid=" + GameState.getBranchId() + "&betriebsabhaengig=" + companyDependent, true);
        
        int pos = 0;
        // Reading starts only with more than 46 values; otherwise the "no statistics" branch runs.
        if(stats.size() > 46)
        {
            // Values used: row 0 takes 2 and the loop 2 × 15 = 30, so the personal table uses 32;
            // the company table takes 2 + 2 × 6 = 14, bringing the index to 46, and the last read
            // is stats.get(46), so 47 values are exactly enough. Row 0 is filled column 1 first,
            // unlike the loops.
            this.personalModel.setValueAt(stats.get(pos++), 0, 1);
            this.personalModel.setValueAt(stats.get(pos++), 0, 2);
            // the total column comes first, then the last 30 days
            for(int y = 2; y > 0; y--)
            {
                for(int x = 1; x < 16; x++)
                {
                    // Starting at index 2 with y = 2, values 2 to 16 fill the total column of rows
                    // 1 to 15 and values 17 to 31 the last-30-days column.
                    this.personalModel.setValueAt(stats.get(pos++), x, y);
                }
            }

            this.companyModel.setValueAt(stats.get(pos++), 0, 1);
            this.companyModel.setValueAt(stats.get(pos++), 0, 2);
            for(int y = 2; y > 0; y--)
            {
                for(int x = 1; x < 7; x++)
                {
                    // Same pattern for company rows 1 to 6: indices 34 to 39 fill the total column
                    // and 40 to 45 the last-30-days column.
                    this.companyModel.setValueAt(stats.get(pos++), x, y);
                }
            }
            // Row 7 gets only a last-30-days value: its total cell is blanked and column 1 takes
            // index 46; pos is not advanced because this is the last read.
            this.companyModel.setValueAt("", 7, 2);
            this.companyModel.setValueAt(stats.get(pos), 7, 1);

            // The rating comes from a second request on a new thread, so loadStatistics returns
            // without waiting; RatingUpdater writes ratingLabel when its request finishes.
            final Thread t = new Thread(new RatingUpdater(this));
            t.start();
        }
        else
        {
            // The dialog is shown before the throw, so callers that catch the exception need only
            // stop.
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), 
                    Settings.getLanguage().equals("deu") ? "Es ist noch keine Statistik verfügbar!" : Settings.getLanguage().equals("cz") ?  "Nejsou zde žádné dostupné statistiky!" : "There are no statistic available!");
            // signals callers that no statistics are available
            throw new IndexOutOfBoundsException();
        }        
    }
    
    /**
     * Builds the widgets with German starting texts that refreshTexts later replaces; each table
     * model starts with its row titles and empty value cells.
     */
    private void initComponents() {
        this.personalTitleLabel = new JLabel();
        this.personalScrollPane = new JScrollPane();
        this.personalTable = new JTable();
        this.companyTitleLabel = new JLabel();
        this.companyScrollPane = new JScrollPane();
        this.companyTable = new JTable();
        this.companyOnlyCheckBox = new JCheckBox();
        this.ratingLabel = new JLabel();
        this.compareButton = new JButton();

        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Busworks)");
        this.setResizable(false);
        this.personalTitleLabel.setFont(new Font("Tahoma", 0, 18));
        // Alignment 4 is right and, at the company title, 0 is centre, both from SwingConstants.
        this.personalTitleLabel.setHorizontalAlignment(4);
        this.personalTitleLabel.setText("Persönliche Statistik");
        this.personalTable.setFont(new Font("Tahoma", 0, 12));
        // Sixteen rows are created here, matching indices 0 to 15 written by refreshTexts and
        // loadStatistics.
        this.personalTable.setModel(new PersonalStatsTableModel(this, new Object[][] {{"Abgeschlossene Fahrten", null, null}, {"Meistgefahrene Karte", null, null}, {"Angefahrene Haltestellen", null, null}, {"Haltestellen pünktlich", null, null}, {"Haltestellen verfrüht", null, null}, {"Haltestellen verspätet", null, null}, {"Verkehrsunfälle", null, null}, {"Schwere Unfälle", null, null}, {"Fahrerflucht", null, null}, {"Verletze Fußgänger", null, null}, {"Verkaufte Tickets", null, null}, {"Einnahmen durch Tickets", null, null}, {"Gefahrene Strecke", null, null}, {"Fahrgastkomfort", null, null}, {"Fahrscheinverkauf", null, null}, {"Verdientes Geld", null, null}}, new String[] {"", "in den letzten 30 Tagen", "Gesamt"}));
        this.personalTable.setRowHeight(25);
        // Selection mode 0 allows one selected row at a time.
        this.personalTable.setSelectionMode(0);
        this.personalTable.getTableHeader().setResizingAllowed(false);
        this.personalTable.getTableHeader().setReorderingAllowed(false);
        this.personalScrollPane.setViewportView(this.personalTable);
        this.companyTitleLabel.setFont(new Font("Tahoma", 0, 18));
        this.companyTitleLabel.setHorizontalAlignment(0);
        this.companyTitleLabel.setText("Statistik über den Betrieb");
        this.companyTable.setFont(new Font("Tahoma", 0, 12));
        // Eight company rows are created, matching indices 0 to 7.
        this.companyTable.setModel(new CompanyStatsTableModel(this, new Object[][] {{"(Neue) Angestellte", null, null}, {"Abgeschlossene Fahrten", null, null}, {"Haltestellen pünktlich", null, null}, {"Haltestellen verfrüht", null, null}, {"Haltestellen verspätet", null, null}, {"Fahrgastkomfort", null, null}, {"Fahrscheinverkauf", null, null}, {"Abgeschlossene Touren", null, null}}, new String[] {"", "in den letzten 30 Tagen", "Gesamt"}));
        this.companyTable.setRowHeight(25);
        this.companyTable.setSelectionMode(0);
        this.companyTable.getTableHeader().setResizingAllowed(false);
        this.companyTable.getTableHeader().setReorderingAllowed(false);
        this.companyScrollPane.setViewportView(this.companyTable);
        this.companyOnlyCheckBox.setFont(new Font("Tahoma", 0, 12));
        this.companyOnlyCheckBox.setText("nur diesen Betrieb in der Statistik berücksichtigen");
        this.companyOnlyCheckBox.addActionListener(new CompanyOnlyListener(this));
        // Font style 1 is bold, so the rating stands out from the plain texts.
        this.ratingLabel.setFont(new Font("Tahoma", 1, 16));
        this.ratingLabel.setText("Betriebsbewertung:");
        this.compareButton.setFont(new Font("Tahoma", 0, 12));
        this.compareButton.setText("Vergleich mit der Konkurrenz");
        this.compareButton.addActionListener(new CompareListener(this));
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // The personal title and the check box share the top row, followed by the personal table,
        // the company title and table, and the rating label and compare button at the bottom.
        layout.setHorizontalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(1).add(this.personalScrollPane).add(layout.createSequentialGroup().add(this.personalTitleLabel, -1, -1, 32767).add(35, 35, 35).add(this.companyOnlyCheckBox, -2, 323, -2)).add(2, this.companyTitleLabel, -1,656 , 32767).add(this.companyScrollPane, -1, 656, 32767).add(layout.createSequentialGroup().add(this.ratingLabel, -2, 256, -2).addPreferredGap(0, -1, 32767).add(this.compareButton, -2, 244, -2))).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(1).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(3).add(this.personalTitleLabel).add(this.companyOnlyCheckBox)).add(18, 18, 18).add(this.personalScrollPane, -2, 258, -2).add(18, 18, 18).add(this.companyTitleLabel).addPreferredGap(1).add(this.companyScrollPane, -1, 229, 32767).add(21, 21, 21).add(layout.createParallelGroup(3).add(this.ratingLabel).add(this.compareButton)).addContainerGap()));
        // pack runs before setLocationRelativeTo(null), so the frame is centred on screen using
        // its final size.
        this.pack();
        this.setLocationRelativeTo(null);
    }
}
