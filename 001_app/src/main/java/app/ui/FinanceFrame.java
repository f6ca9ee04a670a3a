/*
 * Shows the company's finances in a single reusable window. reload relabels the four columns for
 * the current language, clears the table, requests the finance summary from the server, fills one
 * total row followed by one row per dated entry, and then shows the window. The constructor builds
 * the components once and centers every column; the table model is a FinanceTableModel.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import org.jdesktop.layout.GroupLayout;

public final class FinanceFrame extends JFrame {

    /**
     * Created eagerly when the class loads, so the window is built once and reused by every
     * reload.
     */
    private static final FinanceFrame instance = new FinanceFrame();

    public static FinanceFrame getInstance() {
        return instance;
    }
    private JScrollPane scrollPane;
    private JTable table;
    private final DefaultTableModel tableModel;

    private FinanceFrame() {
        // The background panel is set before initComponents because the layout is attached to
        // whatever content pane exists at that point.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();

        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.CENTER);

        // Runs after initComponents because the table and its columns must exist first.
        for (int i = 0; i < table.getColumnCount(); i++) {
            table.getColumnModel().getColumn(i).setCellRenderer(rend);
        }

        tableModel = (DefaultTableModel) table.getModel();
    }

    public final void reload() {
        table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(Settings.getLanguage().equals("deu") ? "Datum" : (Settings.getLanguage().equals("cz") ? "Datum" : "Date"));


        table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.gains());

        table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getExpenditureLabel());

        table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue((Settings.getLanguage().equals("deu") ? "Gewinn / Verlust" : (Settings.getLanguage().equals("cz") ? "Vyděláno" : "Profit / Loss")));

        // Drops the previous rows, including the four placeholder rows from initComponents.
        tableModel.setRowCount(0);
        try {
            // The reply is flat: total gains, total expenditure, then repeating triples of date,
            // gains and expenditure. Example: 500, 200, a date, 300, 100 gives a total row of 500
            // €, 200 €, 300 € and one dated row of 300 €, 100 €, 200 €.
            ArrayList<String> s = WebApiClient.postApiList("anfordern.php", "a=finanzUebersicht&betriebid=" + GameState.getBranchId(), true);
            tableModel.addRow(new Object[]{
                            LocalizedStrings.totalLabel(),
                      s.get(0) + " €",
                      s.get(1) + " €",
                      (Integer.parseInt(s.get(0)) - Integer.parseInt(s.get(1))) + " €"});
            // Removing the two totals makes the first triple start at index 0.
            s.remove(0);
            s.remove(0);
            for (int i = 0; i < s.size(); i += 3) {
                // A triple that is incomplete or holds a non-number is skipped silently instead of
                // ending the loop.
                try {

                    tableModel.addRow(new Object[]{
                                DriverUtils.isoToGermanDate(s.get(i)),
                                  s.get(i + 1) + " €",
                                  s.get(i + 2) + " €",
                                  (Integer.parseInt(s.get(i + 1)) - Integer.parseInt(s.get(i + 2))) + " €"});
                } catch (Exception e) {
                }
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }

        // The window is shown even after a connection error, in that case with an empty table.
        setVisible(true);
    }

    private void initComponents() {

        scrollPane = new JScrollPane();
        table = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Sample Studio)");
        setMinimumSize(new Dimension(300, 100));
        setResizable(false);

        table.setFont(new Font("Tahoma", 0, 14));
        // Four empty placeholder rows and German headers, which reload replaces.
        table.setModel(new FinanceTableModel(this,
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Datum", "Einnahmen", "Ausgaben", "Gewinn / Verlust"
                }));
        table.setRowHeight(25);
        table.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setResizingAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(table);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().add(scrollPane, GroupLayout.PREFERRED_SIZE, 605, GroupLayout.PREFERRED_SIZE).add(0, 0, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(scrollPane, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE));

        pack();

        setLocationRelativeTo(null);
    }
}
