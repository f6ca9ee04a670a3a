/*
 * Shows the maps the company drives on, with per-map tour statistics, and hosts the add and remove
 * buttons. reload fetches the statistics, fills the table, turns the raw counts into shares, and
 * upper-cases the stored names for AddMapListener. It also records the bus count that
 * calculatePrice multiplies into each price. AddMapListener and RemoveMapListener work directly on
 * the package-visible tableModel, mapsTable, companyMaps and multiplayerMaps fields, so reload
 * must run before either button is used.
 */
package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import org.jdesktop.layout.GroupLayout;

public final class MapsFrame extends JFrame {

    /**
     * Captured in the constructor after initComponents installs the MapsTableModel; the listeners
     * read it and reload refills it.
     */
    final DefaultTableModel tableModel;
    JTable mapsTable;
    private JButton addButton;
    private JButton removeButton;
    private JLabel titleLabel;
    private JLabel limitLabel;
    private JScrollPane scrollPane;
    /**
     * Upper-cased multiplayer map names, fetched by AddMapListener on its first use and kept for
     * the life of this singleton; null until then.
     */
    ArrayList multiplayerMaps;
    /**
     * Flat triples of name, started count and finished count from the last reload, all upper-cased
     * after the table is built; null before the first reload.
     */
    ArrayList companyMaps;
    /**
     * Created when the class loads; instance field initializers such as busCount still run inside
     * the constructor, so their later declaration does not matter.
     */
    private static final MapsFrame instance = new MapsFrame();

    public static MapsFrame getInstance() {
        return instance;
    }
    /**
     * Number of buses from the last reload made while a game was loaded; calculatePrice raises
     * values of zero or less to 1 and stores that back.
     */
    private int busCount = 0;

    private MapsFrame() {
        setContentPane(
                new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));

        initComponents();

        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.CENTER);

        // Centers every column and sets preferred widths, which needs the columns that
        // initComponents created.
        for (int i = 0; i < mapsTable.getColumnCount(); i++) {
            mapsTable.getColumnModel().getColumn(i).setCellRenderer(rend);
        }
        mapsTable.getColumnModel().getColumn(0).
                setPreferredWidth(300);
        mapsTable.getColumnModel().getColumn(1).
                setPreferredWidth(200);
        mapsTable.getColumnModel().getColumn(2).
                setPreferredWidth(200);
        mapsTable.getColumnModel().getColumn(3).
                setPreferredWidth(300);
        tableModel = (DefaultTableModel) mapsTable.getModel();
        // A taller header so the wrapped HTML titles fit.
        mapsTable.getTableHeader().setPreferredSize(
                new Dimension(100, 60));
    }

    /**
     * IOException from the server requests propagates to the caller; because the table is cleared
     * first, it then stays empty.
     */
    public final void reload() throws IOException {
        titleLabel.setText(
                Settings.getLanguage().equals("deu") ? "Dein Betrieb fährt auf folgenden Karten" + LocalizedStrings.labelSeparator() : (Settings.getLanguage().equals("cz") ? "Tvoje společnost má následujicí mapy" + LocalizedStrings.labelSeparator() : "Your company drives on the following maps" + LocalizedStrings.labelSeparator()));


        limitLabel.setText(
                Settings.getLanguage().equals("deu") ? "<html>Ein öffentlicher Betrieb kann auf bis zu 20 Karten fahren. Ein privater Betrieb hat kein Kartenlimit.</html>" : (Settings.getLanguage().equals("cz") ? "<html>Veřejná společnost může vlastní maximálně 20 map. Prívatní společnost není nijak omezena.</html>" : "<html>A public company can drive on up to 20 maps. A private company has no limit of maps.</html>"));


        addButton.setText(LocalizedStrings.getAddMapLabel());

        removeButton.setText(LocalizedStrings.getRemoveMapLabel());

        mapsTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("<html><center>" + LocalizedStrings.mapLabel() + "</center></html>");

        mapsTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(
                Settings.getLanguage().equals("deu") ? "<html><center>Gestartete Schichten in den letzten 30 Tagen</center></html>" : (Settings.getLanguage().equals("cz") ? "<html><center>Odstartované směny za posledních 30 dní</center></html>" : "<html>Started tours in the last 30 days</html>"));


        mapsTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(
                Settings.getLanguage().equals("deu") ? "<html><center>Abgeschlossene Schichten in den letzten 30 Tagen</center></html>" : (Settings.getLanguage().equals("cz") ? "<html><center>Splněné směny za posledních 30 dní</center></html>" : "<html>Finished tours in the last 30 days</html>"));
        mapsTable.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(
                Settings.getLanguage().equals("deu") ? "<html><center>Gestartete Schichten auf dieser Map, die abgeschlossen wurden</center></html>" : (Settings.getLanguage().equals("cz") ? "<html><center>Odstratované směny které byly splněny</center></html>" : "<html><center>Started tours on this map which are finished</center></html>"));



        tableModel.setRowCount(0);
        // The reply is flat triples: map name, tours started and tours finished.
        companyMaps = WebApiClient.postApiList("anfordern.php",
                "a=mapsDesBetriebsStatistiken&betriebid="
                + GameState.getBranchId(), true);




        // Column 3 is finished over started as a percentage. Example: 20 started and 15 finished
        // give 75.0 %. The division is done in double, so zero started tours raises no exception.
        for (int i = 0; i < companyMaps.size(); i += 3) {
            int m1 = Integer.parseInt((String) companyMaps.get(i + 1));
            int m2 = Integer.parseInt((String) companyMaps.get(i + 2));
            double d = m2 * 100.0D / m1;
            tableModel.addRow(
                    new Object[]{
                        (Object) companyMaps.get(i), m1,
                        m2,
                        DriverUtils.roundTo(d, 1) + " %"});
        }



        // Upper-cased only after the rows are built, so the table keeps the server's casing while
        // AddMapListener compares upper-case names.
        for (int i = 0; i < companyMaps.size(); i++) {
            companyMaps.set(i, ((String) companyMaps.get(i)).toUpperCase());
        }



        // Every start count is summed before any cell is rewritten, because rewritten cells such
        // as "30 (75.0 %)" no longer parse as integers.
        int rowsSum1 = 0;
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            rowsSum1 += Integer.parseInt(tableModel.getValueAt(i, 1).toString());
        }

        // Appends each map's share of all started tours. Example: 30 and 10 starts become "30
        // (75.0 %)" and "10 (25.0 %)". The guard skips this when there are no starts at all.
        if (rowsSum1 > 0) {
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                int mapStartCount = Integer.parseInt(tableModel.getValueAt(i, 1).toString());

                double percentValue = DriverUtils.roundTo((mapStartCount * 100.0D) / rowsSum1, 1);
                tableModel.setValueAt(tableModel.getValueAt(i, 1).toString() + " (" + percentValue + " %)", i, 1);
            }
        }
        // The same two passes for the finished counts in column 2.
        int rowsSum2 = 0;
        for (int i = 0; i < tableModel.getRowCount(); i++) {
            rowsSum2 += Integer.parseInt(tableModel.getValueAt(i, 2).toString());
        }

        if (rowsSum2 > 0) {
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                int mapCompletedCount = Integer.parseInt(tableModel.getValueAt(i, 2).toString());

                double percentValue = DriverUtils.roundTo((mapCompletedCount * 100.0D) / rowsSum2, 1);
                tableModel.setValueAt(tableModel.getValueAt(i, 2).toString() + " (" + percentValue + " %)", i, 2);
            }
        }



        // The bus count and the two buttons depend on a loaded game; without one the buttons are
        // hidden and busCount keeps its previous value.
        if (GameState.isLoaded()) {
            ArrayList s = WebApiClient.postApiList("anfordern.php",
                    "a=busseDesBetriebs&betriebid=" + GameState.getBranchId(), true);

            busCount = s.size();
            addButton.setVisible(true);
            removeButton.setVisible(true);
        } else {
            addButton.setVisible(false);
            removeButton.setVisible(false);
        }
        mapsTable.repaint();
        mapsTable.updateUI();

        setVisible(true);
    }

    private void initComponents() {

        titleLabel = new JLabel();
        addButton = new JButton();
        removeButton = new JButton();
        limitLabel = new JLabel();
        scrollPane = new JScrollPane();
        mapsTable = new JTable();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Sample Studio)");
        setResizable(false);

        // Closing the window reopens the company settings while a game is loaded.
        addWindowListener(
                new MapsWindowListener(this));

        titleLabel.setFont(new Font("Tahoma", 0, 16));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText(
                "Dein Betrieb fährt auf folgenden Karten:");

        addButton.setFont(new Font("Tahoma", 1, 14));
        addButton.setText("Karte hinzufügen");
        addButton.addActionListener(
                new AddMapListener(this));

        removeButton.setFont(new Font("Tahoma", 1, 14));
        removeButton.setText("Karte entfernen");
        removeButton.addActionListener(
                new RemoveMapListener(this));

        limitLabel.setFont(new Font("Tahoma", 0, 14));
        limitLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text; reload replaces it with the localized limit text.
        limitLabel.setText(
                "<html>Ein öffentlicher Betrieb kann auf bis zu "
                + 10
                + " Karten fahren. Ein privater Betrieb hat kein Kartenlimit.</html>");

        mapsTable.setFont(new Font("Tahoma", 0, 14));
        // Ten empty placeholder rows and German headers, all replaced by reload.
        mapsTable.setModel(new MapsTableModel(
                this,
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Karte", "<html>Gestartete Schichten<br>in den letzten 30 Tagen</html>", "", "<html>Abgeschlossene Schichten<br>in den letzten 30 Tagen</html>"
                }));


        mapsTable.setRowHeight(30);
        mapsTable.getTableHeader().setResizingAllowed(false);
        mapsTable.getTableHeader().setReorderingAllowed(false);
        scrollPane.setViewportView(mapsTable);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.TRAILING).add(limitLabel, GroupLayout.DEFAULT_SIZE, 821, Short.MAX_VALUE).add(GroupLayout.LEADING, titleLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, layout.createSequentialGroup().add(addButton, GroupLayout.PREFERRED_SIZE, 357, GroupLayout.PREFERRED_SIZE).add(48, 48, 48).add(removeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(GroupLayout.LEADING, scrollPane)).addContainerGap()));

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(titleLabel).add(18, 18, 18).add(scrollPane, GroupLayout.DEFAULT_SIZE, 379, Short.MAX_VALUE).addPreferredGap(1).add(limitLabel, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(layout.createParallelGroup(GroupLayout.BASELINE).add(addButton).add(removeButton)).addContainerGap()));

        pack();

        setLocationRelativeTo(null);
    }

    /**
     * Prices a map from the number of files DriverUtils.listFiles returns for its game folder with
     * the "map" filter, together with the bus count: round(files / 9 * busCount * 1.2 * 19), where
     * Gladbeck divides by 35 instead of 9. Example: 45 files and 2 buses give 5 * 2.4 * 19 = 228.
     */
    final int calculatePrice(String s) {

        MapSchedule map = MapManager.getInstance().findMap(s);

        ArrayList files =
                DriverUtils.listFiles(Settings.getGamePath() + "maps\\" + map.getFolder() + "\\",
                false, "map");

        float value = files.size() / 9.0F;

        if (s.equals("Gladbeck")) {
            value = files.size() / 35.0F;
        }

        // Any value below 1 becomes 100, so a non-Gladbeck map with fewer than 9 files costs more
        // than one with 9 to 899 files. Example: 5 files and 1 bus give 100 * 1.2 * 19 = 2280.
        if (value < 1.0F) {
            value = 100.0F;
        }
        if (busCount <= 0) {
            busCount = 1;
        }

        return Math.round(value * (busCount * 1.2F) * 19.0F);
    }
}
