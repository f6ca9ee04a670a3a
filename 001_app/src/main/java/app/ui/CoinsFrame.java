/*
 * Shows one shared window holding two read-only coin tables: the left sentTable has three columns
 * (receiver, coins, time) and the right receivedTable has four (sender, coins, company, time). The
 * constructor builds the components, centres and sizes the columns, then keeps both models in
 * fields. refreshData empties both models, applies the language-dependent texts, shows the frame
 * and starts SentCoinsLoader and ReceivedCoinsLoader on their own threads, which add rows later
 * through SwingUtilities.invokeLater.
 */
package app.ui;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.DriverUtils;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

/**
 * This frame shows the history of sent and already received AOD Coins
 */
public final class CoinsFrame extends JFrame
{
    // Static fields
    private static final CoinsFrame instance = new CoinsFrame();
    
    // Models of the tables
    final DefaultTableModel sentModel;
    final DefaultTableModel receivedModel;
    
    /**
     * The instance is created eagerly when the class is initialized, so every caller shares one
     * window and its table contents.
     */
    public static CoinsFrame getInstance()
    {
        return instance;
    }
    
    /**
     * initComponents must run first because every later step dereferences the tables it creates,
     * and its closing pack gives the size that setLocationRelativeTo(null) needs to centre the
     * window.
     */
    private CoinsFrame()
    {
        super();
        
        // Add the content pane
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        
        // Init the components
        initComponents();
        
        // Center the frame
        setLocationRelativeTo(null);
        
        // Renderer that centers the cell contents
        final DefaultTableCellRenderer adjustCellAlignmentRenderer = new DefaultTableCellRenderer();
        adjustCellAlignmentRenderer.setHorizontalAlignment(SwingConstants.CENTER);
        
        // Adjust the first three columns (aligned center) of both tables
        for (int columnIndex = 0; columnIndex < 3; columnIndex++)
        {
            // Only indices 0 to 2 are centred, which covers all of sentTable but leaves
            // receivedTable's fourth (time) column with the default renderer.
            sentTable.getColumnModel().getColumn(columnIndex).setCellRenderer(adjustCellAlignmentRenderer);
            receivedTable.getColumnModel().getColumn(columnIndex).setCellRenderer(adjustCellAlignmentRenderer);
        }
        
        // Set the preferred column widths of the sent table
        sentTable.getColumnModel().getColumn(0).setPreferredWidth(300);
        sentTable.getColumnModel().getColumn(1).setPreferredWidth(150);
        sentTable.getColumnModel().getColumn(2).setPreferredWidth(250);

        // Adjust the column widths
        receivedTable.getColumnModel().getColumn(0).setPreferredWidth(sentTable.getColumnModel().getColumn(0).getPreferredWidth());
        // receivedTable copies sentTable's widths for its first two columns and for its time
        // column, giving 300, 150, 350, 250 against sentTable's 300, 150, 250.
        receivedTable.getColumnModel().getColumn(1).setPreferredWidth(sentTable.getColumnModel().getColumn(1).getPreferredWidth());
        receivedTable.getColumnModel().getColumn(2).setPreferredWidth(350);
        receivedTable.getColumnModel().getColumn(3).setPreferredWidth(sentTable.getColumnModel().getColumn(2).getPreferredWidth());
        
        // Save the table models
        sentModel = (DefaultTableModel) sentTable.getModel();
        // The casts hold because initComponents installs ReceivedTableModel and SentTableModel,
        // both DefaultTableModel subclasses; the final fields can only be set here, after the
        // tables exist.
        receivedModel = (DefaultTableModel) receivedTable.getModel();
    }
    
    /**
     * Each call discards the current rows, including the four all-null placeholder rows the models
     * start with, before fresh loader threads refill them; the two threads run concurrently, so
     * the tables fill in no fixed relative order.
     */
    public final void refreshData()
    {
        // Clear the tables
        sentModel.setRowCount(0);
        receivedModel.setRowCount(0);

        // Set the labels to their appropriate texts
        receivedLabel.setText(LocalizedStrings.getSent());
        // receivedLabel sits above the left table and receives the sent text, while sentLabel sits
        // above the right table and receives the received text.
        sentLabel.setText(LocalizedStrings.getReceived());

        // Set the table columns to their appropriate texts
        sentTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(Settings.getLanguage().equals("deu") ? "Empfänger" :
                (Settings.getLanguage().equals("cz") ? "Příjemce" : "Receiver"));
        sentTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getTimeLabel());
        // "deu" selects German, "cz" Czech and any other value English; for this header German and
        // English both give "Sender". Column 1 keeps its "AOD Coins" header in every language.
        receivedTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(Settings.getLanguage().equals("deu") ? "Sender" :
                (Settings.getLanguage().equals("cz") ? "Odesílatel" : "Sender"));
        receivedTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getCompany());
        receivedTable.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(LocalizedStrings.getTimeLabel());

        // Show the frame
        setVisible(true);

        // Load the sent coins in the background
        new Thread(new SentCoinsLoader(this)).start();

        // Load the received coins in the background
        new Thread(new ReceivedCoinsLoader(this)).start();
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        sentScrollPane = new JScrollPane();
        sentTable = new JTable();
        receivedLabel = new JLabel();
        receivedScrollPane = new JScrollPane();
        receivedTable = new JTable();
        sentLabel = new JLabel();

        // Disposing does not end the application, and since the singleton stays referenced, a
        // later setVisible(true) in refreshData shows the same window again.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Example Studio)");
        setResizable(false);

        sentTable.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        // The left table gets the three-column ReceivedTableModel; its German header texts are
        // only defaults that refreshData replaces.
        sentTable.setModel(new ReceivedTableModel(this, 
            new Object [][]{{null, null, null},{null, null, null},{null, null, null},{null, null, null}},
            new String[]{"Empfänger", "AOD Coins", "Zeit"}));
        sentTable.setRowHeight(20);
        // With reordering off, view index equals model index, which the index-based renderer,
        // width and header code in this class depends on.
        sentTable.getTableHeader().setReorderingAllowed(false);
        sentScrollPane.setViewportView(sentTable);

        receivedLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        receivedLabel.setHorizontalAlignment(SwingConstants.CENTER);
        receivedLabel.setText("Gesendet");

        receivedTable.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        receivedTable.setModel(new SentTableModel(this, 
            new Object [][]{{null, null, null, null},{null, null, null, null},{null, null, null, null},{null, null, null, null}},
            new String[]{"Sender", "AOD Coins", "Betrieb", "Zeit"}));
        receivedTable.setRowHeight(20);
        receivedTable.getTableHeader().setReorderingAllowed(false);
        receivedScrollPane.setViewportView(receivedTable);

        sentLabel.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        sentLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sentLabel.setText("Empfangen");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Left group (sentScrollPane, preferred width 375, plus receivedLabel), an 18-pixel gap,
        // then the right group (receivedScrollPane, preferred 544, plus sentLabel), with container
        // gaps at both edges.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(sentScrollPane, GroupLayout.DEFAULT_SIZE, 375, Short.MAX_VALUE)
                    .add(receivedLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(receivedScrollPane, GroupLayout.DEFAULT_SIZE, 544, Short.MAX_VALUE)
                    .add(sentLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(receivedLabel)
                    .add(sentLabel))
                .addPreferredGap(1)
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(sentScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .add(receivedScrollPane, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    }
    
    
    private JLabel receivedLabel;
    private JLabel sentLabel;
    private JScrollPane sentScrollPane;
    private JScrollPane receivedScrollPane;
    private JTable sentTable;
    private JTable receivedTable;
}
