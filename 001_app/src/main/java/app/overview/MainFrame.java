/*
 * Builds the support tool's main window as a singleton and gives each of its buttons and menus a
 * listener that holds this frame. Those listeners read the package-private usernameField,
 * shiftTable and tableModel fields and call back into loadShifts, which fills the shift table from
 * a server list. What the user may see is governed by the static permissionFlags.
 * setPermissionFlags stores a value, and updateVisibility turns its bits into shown or hidden
 * controls and then makes the frame visible, so the flags must be set before that call.
 */
package app.overview;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.ImagePanel;
import app.Settings;

public final class MainFrame extends JFrame {

    /**
     * Created during class initialization, so the whole constructor, including its DriverUtils and
     * Settings calls, runs the first time MainFrame is touched; getInstance returns this object,
     * though the public constructor can still make others.
     */
    private static final MainFrame instance = new MainFrame();

    /**
     * Replaced in the constructor by the model of shiftTable, so listeners that read or clear it
     * work on the rows the table shows.
     */
    DefaultTableModel tableModel = new DefaultTableModel();

    private StyleContext.NamedStyle style = StyleContext.getDefaultStyleContext().new NamedStyle();

    // Berechtigungsbits:
    // 1: Geräte zurücksetzen
    // 2: Geld gutschreiben
    // 4: Accounts blockieren
    // 8: Regeln bearbeiten
    // 16: Schichten anzeigen
    // 32: Aktuelle Schichten bearbeiten
    // 64: SupportLog lesen
    // 128: Blitzer-Tool
    private static int permissionFlags = 0;
    /**
     * Buttons
     */
    private JButton showShiftsButton;
    private JButton removeShiftButton;
    private JButton resetDevicesButton;
    private JButton moneyButton;
    private JButton blockButton;

    /**
     * Labels
     */
    private JLabel titleLabel;
    private JLabel hintLabel;
    private JLabel dateLabel;
    private JLabel usernameLabel;

    /**
     * MenuItems
     */
    private JMenu rulesMenu;
    private JMenu logMenu;
    private JMenu flashToolMenu;
    private JMenuBar menuBar;

    /**
     * Panels
     */
    private JPanel topPanel;
    private JPanel bottomPanel;

    /**
     * ScrollPanes
     */
    private JScrollPane tableScrollPane;

    /**
     * Tables
     */
    JTable shiftTable;

    /**
     * TextFields
     */
    private JTextField dateField;
    /**
     * Read by the reset, money and block listeners and by loadShifts at the moment each runs, so
     * the name used is whatever is typed at that time.
     */
    JTextField usernameField;

    public static MainFrame getInstance() {
        return instance;
    }

    /**
     * Creates every component, sets texts, fonts and listeners, lays out both panels and the
     * content pane with GroupLayout, packs the window, then adjusts the table and empties it; it
     * does not show the frame, which updateVisibility does.
     */
    public MainFrame() {

        // The image panel must become the content pane before the outer GroupLayout is built on
        // getContentPane() further down, or that layout would attach to the replaced pane.
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gelb.jpg")));
        StyleConstants.setAlignment(style, StyleConstants.ALIGN_CENTER);

        // init
        MainFrame frame = this;
        ButtonGroup keepRemotePaydayButtonGroup = new ButtonGroup();
        javax.swing.ButtonGroup buttonGroup1 = new javax.swing.ButtonGroup();
        frame.titleLabel = new JLabel();
        frame.topPanel = new JPanel();
        frame.usernameLabel = new JLabel();
        frame.usernameField = new JTextField();
        frame.resetDevicesButton = new JButton();
        frame.moneyButton = new JButton();
        frame.blockButton = new JButton();
        frame.bottomPanel = new JPanel();
        frame.tableScrollPane = new JScrollPane();
        frame.shiftTable = new JTable();
        frame.hintLabel = new JLabel();
        frame.showShiftsButton = new JButton();
        frame.removeShiftButton = new JButton();
        frame.dateLabel = new JLabel();
        frame.dateField = new JTextField();
        frame.menuBar = new JMenuBar();
        frame.rulesMenu = new JMenu();
        frame.logMenu = new JMenu();
        frame.flashToolMenu = new JMenu();

        // properties
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("AOD - Support Tool");
        setBackground(new java.awt.Color(204, 255, 204));
        setResizable(false);
        // Font style 1 is Font.BOLD and 0 is Font.PLAIN, so the title is the only bold text.
        titleLabel.setFont(new java.awt.Font("Tahoma", 1, 18));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Advanced Omnibus Driver - Support Tool");
        usernameLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        usernameLabel.setText("Gib hier den Usernamen der betroffenen Person ein:");
        usernameField.setFont(new java.awt.Font("Tahoma", 0, 14));
        usernameField.setHorizontalAlignment(JTextField.CENTER);
        resetDevicesButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        resetDevicesButton.setText("Geräte zurücksetzen");
        // Every listener gets this frame rather than the static instance, so it acts on the same
        // object that built it.
        resetDevicesButton.addActionListener(new ResetDevicesListener(this));
        moneyButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        moneyButton.setText("Geld gutschreiben");
        moneyButton.setToolTipText("");
        moneyButton.addActionListener(new MoneyListener(this));
        blockButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        blockButton.setText("Blockieren (AOD Chat und TS)");
        blockButton.setToolTipText("");
        blockButton.addActionListener(new BlockListener(this));
        // Top panel: the label and field span the width, and the three action buttons sit in one
        // row, the first two at fixed widths of 313 and 330 and the block button taking what
        // remains.
        javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(topPanel);
        topPanel.setLayout(topPanelLayout);
        topPanelLayout.setHorizontalGroup(
                topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(topPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(usernameField)
                                .addGroup(topPanelLayout.createSequentialGroup()
                                        .addComponent(usernameLabel)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addGroup(topPanelLayout.createSequentialGroup()
                                        .addComponent(resetDevicesButton, javax.swing.GroupLayout.PREFERRED_SIZE, 313, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(moneyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 330, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGap(18, 18, 18)
                                        .addComponent(blockButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        // Vertically the buttons share a baseline at a fixed height of 31 below the label and
        // field, followed by a gap that starts at 36 and may grow.
        topPanelLayout.setVerticalGroup(
                topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(topPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(usernameLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(usernameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(topPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(resetDevicesButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(moneyButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(blockButton, javax.swing.GroupLayout.PREFERRED_SIZE, 31, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(36, Short.MAX_VALUE))
        );
        shiftTable.setFont(new java.awt.Font("Tahoma", 0, 12));
        // The four empty placeholder rows only give the model its six columns; the constructor
        // clears them again with setRowCount(0), so the table starts empty.
        shiftTable.setModel(new ShiftTableModel(this,
                new Object[][]{
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null},
                    {null, null, null, null, null, null}
                },
                new String[]{
                    "ID", "Schicht", "Bus", "Abgeschlossen", "Spontan", "Betrieb"
                }
        ));
        // Rows are 45 pixels high; loadShifts turns shift names over 90 characters into two-line
        // HTML.
        shiftTable.setRowHeight(45);
        shiftTable.getTableHeader().setReorderingAllowed(false);
        tableScrollPane.setViewportView(shiftTable);
        hintLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        hintLabel.setText("Username oben eintragen!");
        showShiftsButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        showShiftsButton.setText("Schichten anzeigen");
        showShiftsButton.addActionListener(new ShowShiftsListener(this));
        removeShiftButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        removeShiftButton.setText("Ausgewählte Schicht entfernen und Strafzahlung verhindern");
        removeShiftButton.addActionListener(new RemoveShiftListener(this));
        dateLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        dateLabel.setText("Datum:");
        dateField.setFont(new java.awt.Font("Tahoma", 0, 14));
        // Placeholder text only: the end of the constructor replaces it with today's date in
        // dd.MM.yyyy form, which loadShifts passes through DriverUtils.germanToIsoDate.
        dateField.setText("13.01.2016");
        javax.swing.GroupLayout bottomPanelLayout = new javax.swing.GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        // Bottom panel: one row holds the hint, the date label, a date field 113 wide and the show
        // button; the remove button spans the full width; the table scroll pane has a fixed width
        // of 1123.
        bottomPanelLayout.setHorizontalGroup(
                bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(hintLabel)
                        .addGap(18, 18, 18)
                        .addComponent(dateLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(showShiftsButton, javax.swing.GroupLayout.PREFERRED_SIZE, 238, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(removeShiftButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addComponent(tableScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 1123, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
        );
        // Vertically the first row is aligned on the baseline, the scroll pane is fixed at 449
        // high, and the remove button sits 15 below it.
        bottomPanelLayout.setVerticalGroup(
                bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(bottomPanelLayout.createSequentialGroup()
                        .addGroup(bottomPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                .addComponent(hintLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(showShiftsButton)
                                .addComponent(dateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addComponent(dateField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(tableScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 449, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(15, 15, 15)
                        .addComponent(removeShiftButton))
        );
        rulesMenu.setText("Regeln für aktuelle Karten verwalten");
        // The three menus have no items and react to mouse clicks through MouseAdapter listeners,
        // so clicking the menu title itself runs the action.
        rulesMenu.addMouseListener(new RulesMenuListener(this));
        menuBar.add(rulesMenu);
        logMenu.setText("Log des Support-Tools");
        logMenu.addMouseListener(new LogMenuListener(this));
        menuBar.add(logMenu);
        flashToolMenu.setText("Blitzer-Tool");
        flashToolMenu.addMouseListener(new FlashToolMenuListener(this));
        menuBar.add(flashToolMenu);
        setJMenuBar(menuBar);
        // The title is on top, then topPanel at its preferred height, then bottomPanel taking any
        // extra height; both panels get one shared width from the non-resizable parallel group.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                .addComponent(titleLabel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                                .addComponent(bottomPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(topPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGap(0, 8, Short.MAX_VALUE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(titleLabel)
                        .addGap(18, 18, 18)
                        .addComponent(topPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(bottomPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        // pack must follow all layout setup so the window takes its preferred size, and
        // setLocationRelativeTo(null) must follow pack so the window is centered on screen at that
        // final size.
        pack();

        // rest
        setLocationRelativeTo(null);
        // Both panels take the highlight color from Settings once, here in the constructor.
        topPanel.setBackground(Settings.getHighlightColor());
        bottomPanel.setBackground(Settings.getHighlightColor());

        // One centered renderer instance is shared by all six columns; this must run after
        // setModel, because the columns come from the model's header array.
        DefaultTableCellRenderer rend = new DefaultTableCellRenderer();
        rend.setHorizontalAlignment(SwingConstants.CENTER);

        for (int i = 0; i < shiftTable.getColumnCount(); i++) {
            shiftTable.getColumnModel().getColumn(i).setCellRenderer(rend);
        }
        // Indexes 0 to 5 follow the header order ID, Schicht, Bus, Abgeschlossen, Spontan,
        // Betrieb; the shift name column gets the most room at 500.
        shiftTable.getColumnModel().getColumn(0).setPreferredWidth(90);
        shiftTable.getColumnModel().getColumn(1).setPreferredWidth(500);
        shiftTable.getColumnModel().getColumn(2).setPreferredWidth(200);
        shiftTable.getColumnModel().getColumn(3).setPreferredWidth(125);
        shiftTable.getColumnModel().getColumn(4).setPreferredWidth(100);
        shiftTable.getColumnModel().getColumn(5).setPreferredWidth(200);

        // Reihenfolge der Spalten nicht veränderbar
        shiftTable.getTableHeader().setReorderingAllowed(false);

        // The cast holds because the model set above is a ShiftTableModel, which extends
        // DefaultTableModel; from here on, tableModel and shiftTable share rows.
        tableModel = (DefaultTableModel) shiftTable.getModel();

        // zentriere header text
        ((DefaultTableCellRenderer) shiftTable.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);

        // alle Dienstpläne löschen
        tableModel.setRowCount(0);

        // Formats the current system date as day, month and four-digit year, separated by dots.
        dateField.setText(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
    }

    /**
     * Walks the flags from 128 down to 1; each time the remaining value reaches a bit's size, that
     * size is subtracted and the bit's controls are shown, otherwise they are hidden. For 100 (64
     * + 32 + 4), the flash tool menu hides, the log menu shows leaving 36, the remove button shows
     * leaving 4, the shift view and rules menu hide, the block button shows leaving 0, and the
     * money and reset buttons hide. The walk matches a bit test for values 0 to 255.
     */
    public final void updateVisibility() {

        // Bits absteigend auswerten und jeweils ein- oder ausblenden
        int tmp = permissionFlags;

        // Blitzer-Tool
        if (tmp >= 128) {
            tmp = tmp - 128;
            flashToolMenu.setVisible(true);
        } else {
            flashToolMenu.setVisible(false);
        }

        // SupportLog lesen
        if (tmp >= 64) {
            tmp = tmp - 64;
            logMenu.setVisible(true);
        } else {
            logMenu.setVisible(false);
        }

        // Aktuelle Schichten bearbeiten
        if (tmp >= 32) {
            tmp = tmp - 32;
            removeShiftButton.setVisible(true);
        } else {
            removeShiftButton.setVisible(false);
        }

        // Schichten anzeigen
        if (tmp >= 16) {
            // Bit 16 controls the whole shift view at once: the button, the date label and field,
            // the hint and the table's scroll pane.
            tmp = tmp - 16;
            showShiftsButton.setVisible(true);
            dateField.setVisible(true);
            hintLabel.setVisible(true);
            dateLabel.setVisible(true);
            tableScrollPane.setVisible(true);
        } else {
            showShiftsButton.setVisible(false);
            dateField.setVisible(false);
            hintLabel.setVisible(false);
            dateLabel.setVisible(false);
            tableScrollPane.setVisible(false);
        }

        // Regeln bearbeiten
        if (tmp >= 8) {
            tmp = tmp - 8;
            rulesMenu.setVisible(true);
        } else {
            rulesMenu.setVisible(false);
        }

        // Accounts blockieren
        if (tmp >= 4) {
            tmp = tmp - 4;
            blockButton.setVisible(true);
        } else {
            blockButton.setVisible(false);
        }

        // Geld gutschreiben
        if (tmp >= 2) {
            tmp = tmp - 2;
            moneyButton.setVisible(true);
        } else {
            moneyButton.setVisible(false);
        }

        // Geräte zurücksetzen
        if (tmp == 1) {
            resetDevicesButton.setVisible(true);
        } else {
            resetDevicesButton.setVisible(false);
        }

        // Showing the frame comes last, after every control's visibility is set.
        setVisible(true);
    }

    /**
     * Replaces the table's rows with the shifts the server lists for the typed username and date.
     * The rows are cleared before the request, so a failed request leaves the table empty and
     * shows a connection error.
     */
    final void loadShifts() {
        // lösche alle schichten
        tableModel.setRowCount(0);

        ArrayList<String> logItems;
        try {
            // The date text is converted by DriverUtils.germanToIsoDate and the username is
            // encoded with WebApiClient.encodeParam before both are appended to the request.
            logItems = WebApiClient.postApiList("admin72634252563.php", "a=alleDienstplaeneZugeteilt3&datum=" + DriverUtils.germanToIsoDate(dateField.getText()) + "&username=" + WebApiClient.encodeParam(usernameField.getText(), true), true);

            for (String logItemIter : logItems) {
                String logItem = logItemIter;
                // gebe alle schichten aus
                String[] cols;
                // Each item splits on "#####", and items with fewer than four fields add no row.
                // For "17#####Linie 5#####-1#####0" the row becomes ID 17, bus "nach Wahl",
                // Abgeschlossen "nein", Spontan "ja" because no fifth field exists, and an empty
                // Betrieb.
                if ((cols = logItem.split("#####")).length > 3) {
                    String abgeschlossen = "ja";
                    // Only the exact text "0" gives "nein"; any other value, including an empty
                    // field, reads "ja".
                    if (cols[3].equals("0")) {
                        abgeschlossen = "nein";
                    }

                    String spontan = "ja";
                    // A missing fifth field counts as "ja", the same as any value other than "0".
                    if (cols.length > 4 && cols[4].equals("0")) {
                        spontan = "nein";
                    }

                    String bus = cols[2];
                    if (bus.equals("-1")) {
                        bus = "nach Wahl";
                    }

                    // Names longer than 90 characters become HTML with an extra line break ending
                    // in an underscore; shorter names stay plain text.
                    if (cols[1].length() > 90) {
                        cols[1] = "<html>" + cols[1] + "<br>_</html>";
                    }

                    // The bus is always wrapped in HTML, and an item with fewer than six fields
                    // gets an empty last column, so every added row has the six values the headers
                    // expect.
                    tableModel.addRow(new Object[]{cols[0], cols[1], "<html>" + bus + "</html>", abgeschlossen, spontan, cols.length > 5 ? cols[5] : ""});
                }
            }
        } catch (IOException e) {
            DriverUtils.showErrorDialog("Fehler", "Keine Datenbankverbindung!");
        }
    }

    /**
     * Only stores the value; nothing changes on screen until updateVisibility is called.
     */
    public static void setPermissionFlags(int aPermissionFlags) {
        permissionFlags = aPermissionFlags;
    }
}
