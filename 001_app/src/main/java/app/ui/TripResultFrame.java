/*
 * Shows the earnings breakdown after a trip in a single window and handles what the driver does
 * next. showResult fills the labels and table in the chosen language, derives the wage split from
 * the earnings, deletes the driver record file, decides whether another tour may be started and
 * then shows the frame. The back button first asks for confirmation while the game still runs;
 * giveBackBus then sends the bus state to the web API and shuts down the rating window. The
 * next-tour button hides this frame and opens the tour frame. Shared state comes from GameState
 * and Settings, read anew at each call.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;
import formulare.RatingWindow;
import formulare.ResultFrame;

public final class TripResultFrame extends JFrame {

    /**
     * Created eagerly when the class loads, so all the Swing components below are built at that
     * point. Callers reach the one window through getInstance.
     */
    private static final TripResultFrame instance = new TripResultFrame();
    public static AtomicBoolean busy = new AtomicBoolean(false);

    public static TripResultFrame getInstance() {
        return instance;
    }

    private TripResultFrame() {
        // The background image panel becomes the content pane, and the layout further down is
        // installed on it.
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        this.tableScroll = new javax.swing.JScrollPane();
        this.resultTable = new javax.swing.JTable();
        this.earningsLabel = new javax.swing.JLabel();
        this.backButton = new javax.swing.JButton();
        this.nextTourButton = new javax.swing.JButton();
        this.noticeLabel = new javax.swing.JLabel();

        // The window's close button does nothing, so the driver can leave this frame only through
        // the two buttons.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setTitle("Advanced Omnibus Driver (Busworks)");
        this.setResizable(false);

        this.resultTable.setFont(new java.awt.Font("Tahoma", 0, 14));
        // The seven rows are fixed. showResult writes by row index and leaves row 3 as a blank
        // spacer, so reordering these rows means changing those indexes too.
        this.resultTable.setModel(new CellEditableTableModel(this,
                new Object[][]{
                    {"mit Rangbonus", null},
                    {"Lohnabgabe", null},
                    {"Dein Lohn", null},
                    {"", null},
                    {"Anteil an den Betrieb", null},
                    {"Steuern", null},
                    {"Der Betrieb erhält", null}
                },
                new String[]{
                    "", ""
                }
        ));
        this.resultTable.setRowHeight(30);
        this.resultTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        this.resultTable.getTableHeader().setResizingAllowed(false);
        this.resultTable.getTableHeader().setReorderingAllowed(false);
        this.tableScroll.setViewportView(this.resultTable);

        this.earningsLabel.setFont(new java.awt.Font("Tahoma", 1, 18));
        this.earningsLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        this.earningsLabel.setText("Du hast durch diese Fahrt x € verdient!");

        this.backButton.setFont(new java.awt.Font("Tahoma", 0, 16));
        this.backButton.setText("Zurück ins Büro");
        this.backButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backButtonActionPerformed(evt);
            }
        });

        this.nextTourButton.setFont(new java.awt.Font("Tahoma", 1, 16));
        this.nextTourButton.setText("Weitere Tour fahren");
        this.nextTourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextTourButtonActionPerformed(evt);
            }
        });

        this.noticeLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        this.noticeLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        this.noticeLabel.setText("<html>Damit die Bus Übergabe ordnungsgemäß funktioniert, musst du bevor du hier klickst OMSI manuell beenden!</html>");

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(this.earningsLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, this.tableScroll, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE)
                                .add(this.backButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(org.jdesktop.layout.GroupLayout.TRAILING, this.nextTourButton, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(this.noticeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(this.earningsLabel)
                        .add(18, 18, 18)
                        .add(this.tableScroll, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 236, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(this.nextTourButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 64, Short.MAX_VALUE)
                        .add(this.backButton)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(this.noticeLabel, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 47, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );

        // pack sizes the frame from the layout before it is centred on screen. The column widths
        // below are set after packing.
        this.pack();
        this.setLocationRelativeTo(null);

        // A single renderer centres the text in every column.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        for (int i = 0; i < resultTable.getColumnCount(); ++i) {
            resultTable.getColumnModel().getColumn(i).setCellRenderer(renderer);
        }
        resultTable.getColumnModel().getColumn(0).setPreferredWidth(350);
        resultTable.getColumnModel().getColumn(1).setPreferredWidth(150);
    }

    /**
     * earnings is the trip income before the rank bonus. Both percentages are whole numbers, e.g.
     * 20 means 20 %.
     */
    public final void showResult(int earnings, int payrollTaxesPercent, int rankBonusPercent) {
        // The language codes deu and cz select German and Czech texts; any other code falls back
        // to English.
        backButton.setText(Settings.getLanguage().equals("deu") ? "Zurück ins Büro" : Settings.getLanguage().equals("cz") ? "Vrátit se do kanceláře" : "Back to the office");
        nextTourButton.setText(Settings.getLanguage().equals("deu") ? "Weitere Tour fahren" : Settings.getLanguage().equals("cz") ? "Jet další trasu" : "Drive next tour");
        earningsLabel.setText(Settings.getLanguage().equals("deu") ? "Du hast durch diese Fahrt " + String.valueOf(earnings) + " € verdient." : Settings.getLanguage().equals("cz") ? "Za tuto směnu jsi dostal " + String.valueOf(earnings) + " €." : "You have earned " + String.valueOf(earnings) + " € by this journey.");
        noticeLabel.setText(Settings.getLanguage().equals("deu") ? "<html>Damit die Bus Übergabe ordnungsgemäß funktioniert, musst du bevor du hier klickst OMSI manuell beenden!</html>" : Settings.getLanguage().equals("cz") ? "<html>Nejdříve musíš manuálně zavřít OMSI! Poté klikni sem!</html>" : "<html>So that the bus transfer works without problems, you have to quit OMSI manually before you click here!</html>");

        resultTable.setValueAt(Settings.getLanguage().equals("deu") ? "mit Rangbonus" : Settings.getLanguage().equals("cz") ? "s hodnostním bonusem" : "with rank bonus", 0, 0);
        // Row 1 takes its label from LocalizedStrings instead of the inline three-way choice used
        // for the other rows.
        resultTable.setValueAt(LocalizedStrings.payrollTaxesLabel(), 1, 0);
        resultTable.setValueAt(Settings.getLanguage().equals("deu") ? "Dein Lohn" : Settings.getLanguage().equals("cz") ? "Tvoje výplata" : "Your wage", 2, 0);
        resultTable.setValueAt(Settings.getLanguage().equals("deu") ? "Anteil an den Betrieb" : Settings.getLanguage().equals("cz") ? "Částka pro podnik" : "Portion for company", 4, 0);
        resultTable.setValueAt(Settings.getLanguage().equals("deu") ? "Steuern" : Settings.getLanguage().equals("cz") ? "Daň" : "Taxes", 5, 0);
        resultTable.setValueAt(Settings.getLanguage().equals("deu") ? "Der Betrieb erhält" : Settings.getLanguage().equals("cz") ? "Podnik dostane" : "The company receives", 6, 0);

        // Integer division happens before Math.round sees the value, so fractions are already cut
        // off. For example, 200 with a 10 % bonus gives 220, and a negative result is raised to 0.
        int earningsWithRankBonus = Math.round(earnings * (100 + rankBonusPercent) / 100);
        if (earningsWithRankBonus < 0) {
            earningsWithRankBonus = 0;
        }
        // With 220 and a 20 % payroll tax, the driver gets 220 * 80 / 100 = 176 and the company
        // 220 * 20 / 100 = 44. Each share is truncated separately, so for 217 the shares 173 and
        // 43 add up to one less than the total.
        int payTransferredToDriver = earningsWithRankBonus * (100 - payrollTaxesPercent) / 100;
        int payTransferredToCompany = earningsWithRankBonus * payrollTaxesPercent / 100;
        //Der Betrieb erhält den Anteil abzüglich 11 % Steuern
        int companyReceives = payTransferredToCompany * 89 / 100;

        // Continuing the example, the company row shows 44 * 89 / 100 = 39 €, again truncated.
        resultTable.setValueAt(String.valueOf(earningsWithRankBonus) + " €", 0, 1);
        resultTable.setValueAt(String.valueOf(payrollTaxesPercent) + " %", 1, 1);
        resultTable.setValueAt(String.valueOf(payTransferredToDriver) + " €", 2, 1);
        resultTable.setValueAt(String.valueOf(payTransferredToCompany) + " €", 4, 1);
        // The tax rate shown is fixed text and is not derived from the 89/100 factor above, so the
        // two must be changed together.
        resultTable.setValueAt("11 %", 5, 1);
        resultTable.setValueAt(String.valueOf(companyReceives) + " €", 6, 1);

        //Fahrerakte löschen
        DriverUtils.deleteFile(DriverUtils.resolveAppPath("fahrerakte.cfg"));

        // Another tour is offered when no session is active, or when the current business map is
        // among the loaded map units, and never in debug mode. Because of the short-circuit,
        // isDuplicateTour runs only for an active session, and it blocks this thread while the
        // maps load.
        nextTourButton.setEnabled((!GameState.isActive() || isDuplicateTour()) && !GameState.isDebug());

        GameState.setShiftNumber(-1);

        // The frame is made visible last, after every text and value has been set.
        this.setVisible(true);
    }

    /**
     * Starts a map load and waits for it on the calling thread. Returns true as soon as any loaded
     * unit's getName equals the current business's map name, and false for an empty list.
     */
    private static boolean isDuplicateTour() {
        GameState.startMapLoad();
        ArrayList<MapSchedule> units = GameState.waitForMapUnits();

        // Names are compared with exact, case-sensitive string equality.
        for (MapSchedule m : units) {
            if (m.getName().equals(GameState.getCurrentBusiness().getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends the bus's fuel and saved vehicle variables to the web API. A true flag returns the
     * bus, false synchronises it, and any answer other than erfolgreich raises IOException.
     */
    public static void sendBusStatus(boolean giveBack) throws IOException {
        // -1 is sent as the fuel value when the tank cannot be determined, because any exception
        // below is only logged.
        double fuelAfterDecimal = -1;

        try {
            // The fuel after the trip is the result frame's tank reading multiplied by the route's
            // tank percent.
            fuelAfterDecimal = ResultFrame.getInstance().getTankAfter()
                    * GameState.getCurrentRoute().getTankPercent();
        } catch (Exception e) {
            AppLogger.getMainLog().log("Fehler beim Ermitteln des Tanks: " + e.getLocalizedMessage());
        }

        //Fahrzeugzustand laden
        AppLogger.getMainLog().log("Zustand des Busses speichern");
        // The file path is built from the game path and the current business's folder, and the
        // file is read with the encoding name Unicode.
        ArrayList<String> vehicle = DriverUtils.readLinesWithEncoding(Settings.getGamePath()
                + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\laststn.osn", "Unicode");

        //Relevante Daten aus den vehicle[] sammeln
        String vehicleStatus = "";
        boolean save = false;

        // Collects lines starting at the first one beginning with [vars], that line included, up
        // to but not including the first beginning with [settimetable]. If [settimetable] comes
        // first, or [vars] never appears, vehicleStatus stays empty.
        for (int i = 0; i < vehicle.size(); ++i) {
            if (vehicle.get(i).startsWith("[vars]")) {
                save = true;
            }

            if (vehicle.get(i).startsWith("[settimetable]")) {
                break;
            }

            if (save) {
                vehicleStatus += vehicle.get(i) + "\n";
            }
        }

        AppLogger.getMainLog().log("Bus synchronisieren");
        // orderSpecialOffer is called on both paths, before the return or synchronisation request.
        WebApiClient.orderSpecialOffer();

        //Bus abgeben oder synchronisieren
        String result;
        // Both requests go to the same endpoint and differ only in the action parameter. Only the
        // vehicle text is encoded; the bus id and fuel value are appended as they are.
        if (giveBack) {
            AppLogger.getMainLog().log("Bus abgeben");
            result = WebApiClient.postApi("aktion.php", "a=busZurueckgeben&busid="
                    + GameState.getStatusCode() + "&tank=" + fuelAfterDecimal
                    + "&vehicle=" + WebApiClient.encodeParam(vehicleStatus, true), true, true);
        } else {
            AppLogger.getMainLog().log("Bus synchronisieren 2");
            result = WebApiClient.postApi("aktion.php", "a=busSynchronisieren&busid="
                    + GameState.getStatusCode() + "&tank=" + fuelAfterDecimal
                    + "&vehicle=" + WebApiClient.encodeParam(vehicleStatus, true), true, true);
        }

        //Server bestätigt das Durchführen des Vorgangs
        if (!result.equals("erfolgreich")) {
            throw new IOException();
        }
    }

    /**
     * If sending fails, the no-connection message is shown and the frame stays open, so the driver
     * can click again. Only after success is the frame hidden and the rating window shut down.
     */
    final void giveBackBus() {
        AppLogger.getMainLog().log("Bus zurückgeben");

        try {
            sendBusStatus(true);
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
            return;
        }

        // Outside debug mode, the employment frame is told to skip its next reload.
        if (!GameState.isDebug()) {
            EmploymentFrame.getInstance().setSkipReload(true);
        }

        this.setVisible(false);

        RatingWindow.getInstance().shutdown();
    }

    /**
     * While the game process may still run, the bus is returned only after the driver confirms it
     * has been closed. Declining leaves the frame open and sends nothing.
     */
    private void backButtonActionPerformed(java.awt.event.ActionEvent evt) {
        AppLogger.getMainLog().log("Zurück ins Büro");

        //Bei laufendem OMSI erst nachfragen, ob es beendet wurde
        if (DriverUtils.isOmsiRunning()) {
            AppLogger.getMainLog().log("OMSI ist vielleicht noch geöffnet");
            if (DriverUtils.askConfirm(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu") ? "Damit die Bus Übergabe ordnungsgemäß funktioniert, musst du bevor du hier klickst OMSI manuell beenden!\nHast du OMSI beendet?" : Settings.getLanguage().equals("cz") ? "Nejdříve musíš manuálně zavřít OMSI! Poté klikni sem!\nHave you closed OMSI?" : "So that the bus transfer works without problems, you have to quit OMSI manually before you click here!\nHave you closed OMSI?")) {
                giveBackBus();
            }
        } else {
            AppLogger.getMainLog().log("OMSI ist nicht mehr geöffnet");
            giveBackBus();
        }
    }

    /**
     * Hides this frame before showing the tour frame. This path sends no bus status.
     */
    private void nextTourButtonActionPerformed(java.awt.event.ActionEvent evt) {
        this.setVisible(false);
        TourFrame.getInstance().display();
    }

    private javax.swing.JButton backButton;
    private javax.swing.JButton nextTourButton;
    private javax.swing.JLabel earningsLabel;
    private javax.swing.JLabel noticeLabel;
    private javax.swing.JScrollPane tableScroll;
    private javax.swing.JTable resultTable;

}
