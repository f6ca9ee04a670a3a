/*
 * Shows one bus's damages in a sortable five-column table, with a derived price and repair
 * duration for each damage, and posts repair orders to the web API. A caller refills it by calling
 * loadDamages, which empties the table and fetches the branch's active insurances, and then
 * addDamage once per damage, which appends a row and its id. refreshTexts localizes the texts,
 * enables the repair buttons according to rights, and shows the frame. The listeners call
 * repairDamage with a model row index and act on the string it returns. Each price and duration
 * starts from a base value per damage id and is scaled by bus model and defect text; the price can
 * also be discounted by an insurance.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.text.LocalizedStrings;

public final class RepairWindow extends JFrame {

    private static final RepairWindow instance = new RepairWindow();
    /**
     * Model of damageTable. Its row indices are model indices and match damageIds one-to-one,
     * because addDamage fills both together and loadDamages clears both together.
     */
    final DefaultTableModel defectModel;
    /**
     * Bus from the most recent addDamage call. calculateAdjustedValue reads its model, so cost,
     * duration and repairDamage all need at least one addDamage call first.
     */
    private BusInfo busData;
    /**
     * Null until loadDamages succeeds; a failed fetch leaves the previous list in place.
     */
    private ArrayList activeInsurances;
    private final ArrayList damageIds = new ArrayList();
    private JButton repairSingleButton;
    JButton repairSelectedButton;
    JButton repairAllButton;
    private JLabel priceLabel;
    private JLabel infoLabel;
    private JScrollPane defectScrollPane;
    private JScrollPane damageScrollPane;
    private JTable defectTable;
    /**
     * Package-visible so the listeners can read the selection. Because of its row sorter, view row
     * indices and model row indices can differ.
     */
    JTable damageTable;

    public static RepairWindow getInstance() {
        return instance;
    }

    private RepairWindow() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        defectScrollPane = new JScrollPane();
        defectTable = new JTable();
        repairSingleButton = new JButton();
        priceLabel = new JLabel();
        this.damageScrollPane = new JScrollPane();
        this.damageTable = new JTable();
        this.repairSelectedButton = new JButton();
        this.infoLabel = new JLabel();
        this.repairAllButton = new JButton();
        this.defectTable.setModel(new DefaultTableModel(new Object[][]{{null}, {null}, {null}, {null}}, new String[]{"Defekte"}));
        this.defectScrollPane.setViewportView(this.defectTable);
        this.repairSingleButton.setFont(new java.awt.Font("Tahoma", 0, 13));
        this.repairSingleButton.setText("Reparieren");
        this.priceLabel.setFont(new java.awt.Font("Tahoma", 0, 13));
        this.priceLabel.setText("Preis:");
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (ExampleDev)");
        this.setResizable(false);
        this.addWindowListener(new RepairWindowListener(this));
        this.damageTable.setFont(new java.awt.Font("Tahoma", 0, 15));
        // Starts with three empty placeholder rows, which loadDamages removes by setting the row
        // count to 0.
        this.damageTable.setModel(new DefectTableModel(this,
                new Object[][]{{null, null, null, null, null}, {null, null, null, null, null},
                        {null, null, null, null, null}},
                new String[]{"Defekt", "verursacht durch", "defekt seit", "Preis", "Reparaturdauer"}));
        this.damageTable.setRowHeight(30);
        // Single selection means the repair button always acts on one row.
        this.damageTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        this.damageScrollPane.setViewportView(this.damageTable);
        this.repairSelectedButton.setFont(new java.awt.Font("Tahoma", 1, 16));
        this.repairSelectedButton.setText("Reparieren");
        this.repairSelectedButton.addActionListener(new RepairButtonListener(this));
        this.infoLabel.setFont(new java.awt.Font("Tahoma", 2, 14));
        this.infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        this.infoLabel.setText(
                "Während der Reparatur befindet sich der Bus in der Werkstatt und kann nicht eingesetzt werden!");
        this.repairAllButton.setFont(new java.awt.Font("Tahoma", 1, 16));
        this.repairAllButton.setText("Komplett reparieren");
        this.repairAllButton.addActionListener(new RepairAllButtonListener(this));

        final GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(this.infoLabel, GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE).add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING).add(this.damageScrollPane)
                        .add(this.repairAllButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE)
                        .add(this.repairSelectedButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                Short.MAX_VALUE))
                .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(this.damageScrollPane, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18).add(this.infoLabel).addPreferredGap(LayoutStyle.RELATED, 33, Short.MAX_VALUE)
                        .add(this.repairSelectedButton)
                        .addPreferredGap(LayoutStyle.UNRELATED).add(this.repairAllButton).addContainerGap()));
        this.pack();
        this.setLocationRelativeTo(null);
        DefaultTableCellRenderer rightRenderer;
        (rightRenderer = new DefaultTableCellRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        for (int col = 0; col < this.damageTable.getColumnCount(); col++) {
            this.damageTable.getColumnModel().getColumn(col).setResizable(false);
            if (col > 0) {
                this.damageTable.getColumnModel().getColumn(col).setCellRenderer(rightRenderer);
            }
        }

        this.damageTable.getColumnModel().getColumn(0).setPreferredWidth(150);
        this.damageTable.getColumnModel().getColumn(1).setPreferredWidth(200);
        this.damageTable.getColumnModel().getColumn(2).setPreferredWidth(150);
        this.damageTable.getColumnModel().getColumn(3).setPreferredWidth(130);
        this.damageTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        this.damageTable.getTableHeader().setReorderingAllowed(false);
        // The cast holds because the model installed above is a DefectTableModel. This line must
        // come after setModel so the field points at the live model.
        this.defectModel = (DefaultTableModel) this.damageTable.getModel();
        ((DefaultTableCellRenderer) this.damageTable.getTableHeader().getDefaultRenderer())
                .setHorizontalAlignment(SwingConstants.CENTER);
        // Sorting changes only the view, which is why RepairButtonListener converts its selected
        // row to a model index before calling repairDamage.
        this.damageTable.setAutoCreateRowSorter(true);
    }

    public final void refreshTexts() {
        this.damageTable.getTableHeader().getColumnModel().getColumn(0)
                .setHeaderValue(Settings.getLanguage().equals("deu") ? "defekt"
                        : Settings.getLanguage().equals("cz") ? "Zničeno" : "defective");
        this.damageTable.getTableHeader().getColumnModel().getColumn(1)
                .setHeaderValue(Settings.getLanguage().equals("deu") ? "verursacht durch"
                        : Settings.getLanguage().equals("cz") ? "Způsobeno" : "caused by");
        this.damageTable.getTableHeader().getColumnModel().getColumn(2)
                .setHeaderValue(Settings.getLanguage().equals("deu") ? "defekt seit"
                        : Settings.getLanguage().equals("cz") ? "Zničen od" : "defective since");
        this.damageTable.getTableHeader().getColumnModel().getColumn(3)
                .setHeaderValue(LocalizedStrings.priceLabel());
        this.damageTable.getTableHeader().getColumnModel().getColumn(4)
                .setHeaderValue(Settings.getLanguage().equals("deu") ? "Reparaturdauer"
                        : Settings.getLanguage().equals("cz") ? "Trvání opravy" : "Repair duration");
        this.infoLabel.setText(Settings.getLanguage().equals("deu")
                ? "Während der Reparatur befindet sich der Bus in der Werkstatt und kann nicht eingesetzt werden!"
                : Settings.getLanguage().equals("cz") ? "při opravě autobusu ho nelze používat!"
                        : "During the repair the bus is in the workshop and cannot be used!");
        this.repairSelectedButton.setText(Settings.getLanguage().equals("deu") ? "Ausgewählten Defekt reparieren"
                : Settings.getLanguage().equals("cz") ? "Opravit vybranou poruchu" : "Repair the chosen defect");
        this.repairAllButton.setText(Settings.getLanguage().equals("deu") ? "Komplett reparieren"
                : Settings.getLanguage().equals("cz") ? "Opravit vše" : "Repair all");

        try {
            // When GameState.isLoaded() is true, the buttons follow company right 256. Otherwise
            // they are unlocked when GameState.getTotal() reaches the bus detail frame's repair
            // rank, or when the bus level equals the session id read as a number.
            final boolean unlocked = GameState.isLoaded() ? LocalizedStrings.hasCompanyRight(256L)
                    : GameState.getTotal()
                                    >= BusDetailFrame.getInstance().getRepairRank().get()
                            || BusDetailFrame.getInstance().bus.getLevel()
                                    == Integer.parseInt(GameState.getSessionId());

            this.repairSelectedButton.setEnabled(unlocked);
            this.repairAllButton.setEnabled(unlocked);
        } catch (final Exception e) {
            DriverUtils.showNoConnectionMessage();
        }

        // Calling refreshTexts is what makes the frame visible.
        this.setVisible(true);
    }

    public final void loadDamages() {
        // Rows and ids are cleared before the insurance fetch, so the table is empty even if the
        // fetch fails.
        this.defectModel.setRowCount(0);
        this.damageIds.clear();

        try {
            this.activeInsurances = WebApiClient.postApiList("anfordern.php",
                    "a=aktiveVersicherungen&betriebid=" + GameState.getBranchId(), true);
        } catch (IOException ignored) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    public final void addDamage(final BusInfo busData, final String id, final String code, final String message,
            final String timestamp) {
        this.busData = busData;
        // The price column shows the full cost and, when the insurance list is not empty, the
        // discounted cost after an arrow, e.g. "315 € -> 236 €". Both amounts are equal when no
        // known insurance code matches.
        String content = this.calculateCost(code, id) + " €";

        if (this.activeInsurances != null && !this.activeInsurances.isEmpty()) {
            content = content + " -> " + this.calculateDiscountedCost(code, id) + " €";
        }

        // The column order must match the headers: defect code, message, timestamp, price text and
        // duration in minutes.
        this.defectModel.addRow(new Object[]{code, message, timestamp, content,
                this.calculateDuration(code, id) + " Minuten"});
        this.damageIds.add(id);
    }

    private int calculateDuration(final String type, final String damageId) {
        int base = 30;

        // Ids not listed keep 30 minutes. For id "8" with a factor of 105 %, 90 minutes becomes
        // round(94.5) = 95.
        switch (damageId) {
            case "1", "2" -> base = 20;
            case "3", "4", "5", "6" -> base = 15;
            case "7" -> base = 25;
            case "8" -> base = 90;
            case "9", "10" -> base = 75;
            case "11" -> base = 360;
            case "12" -> base = 600;
        }

        return this.calculateAdjustedValue(type, base);
    }

    private int calculateCost(final String type, final String damageId) {
        int base = 500;

        // Ids not listed cost 500. For id "8" with a factor of 105 %, 300 becomes 315.
        switch (damageId) {
            case "1", "2" -> base = 25;
            case "3", "4", "5", "6" -> base = 30;
            case "7" -> base = 50;
            case "8" -> base = 300;
            case "9", "10" -> base = 450;
            case "11" -> base = 1000;
            case "12" -> base = 1500;
        }

        return this.calculateAdjustedValue(type, base);
    }

    // Applies the discount of the active insurance to the repair cost.
    private int calculateDiscountedCost(final String type, final String damageId) {
        int cost = this.calculateCost(type, damageId);

        if (this.activeInsurances == null) {
            return cost;
        }

        // indexOf returns -1 for an absent code, and -1 % 3 is -1 in Java. So a code counts only
        // when its first occurrence is at index 0, 3, 6 and so on. The checks run in order: "1"
        // (10 % off) wins over "2" (25 %), which wins over "3" (50 %). Example: 315 with "2" gives
        // round(236.25) = 236.
        if (this.activeInsurances.indexOf("1") % 3 == 0) {
            cost = (int) Math.round(cost * 0.9);
        } else if (this.activeInsurances.indexOf("2") % 3 == 0) {
            cost = (int) Math.round(cost * 0.75);
        } else if (this.activeInsurances.indexOf("3") % 3 == 0) {
            cost = (int) Math.round(cost * 0.5);
        }

        return cost;
    }

    // Scales the value to 80-119 % depending on the bus model and the defect.
    private int calculateAdjustedValue(final String type, final int value) {
        // The key is the bus model followed by the defect text, so the same pair always gets the
        // same factor. Each character adds 75 times its char value to 80, and the sum modulo 40 is
        // added to 80 as a percentage. Example: for key "AB", 80 + 65·75 + 66·75 = 9905, and 9905
        // % 40 = 25, so 105 % turns a base of 500 into 525.
        final String key = this.busData.getModel() + type;
        int sum = 80;

        for (int i = 0; i < key.length(); sum += key.charAt(i) * 75, i++) {
        }

        final int seed = sum % 40;
        return (int) Math.round((80 + seed) * value / 100.0);
    }

    final String repairDamage(int rowIndex) {
        String result = "";
        // The defect text comes from column 0 of the model row, the same value addDamage used, so
        // the price and duration sent match the ones shown.
        final String type = this.defectModel.getValueAt(rowIndex, 0).toString();

        try {
            // The selected-row button is disabled during the request and re-enabled in finally,
            // also when the request fails.
            this.repairSelectedButton.setEnabled(false);
            final String damageId = (String) this.damageIds.get(rowIndex);
            WebApiClient.orderSpecialOffer();
            // The price sent is the discounted cost, which equals the full cost when no insurance
            // applies; the defect text passes through WebApiClient.encodeParam.
            result = WebApiClient.postApi("aktion.php",
                    "a=busReparieren&betriebid=" + GameState.getBranchId() + "&fahrzeugid=" + this.busData
                            .getId() + "&preis=" + this.calculateDiscountedCost(type, damageId) + "&schadenid="
                            + damageId + "&schaden=" + WebApiClient.encodeParam(type)
                            + "&reparaturdauer=" + this.calculateDuration(type, damageId), true, true);
        } catch (IOException ignored) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            this.repairSelectedButton.setEnabled(true);
        }

        // Callers compare the result with "erfolgreich", "f1" and "kr".
        return result;
    }
}
