/*
 * Shows one depot bus in an undecorated singleton window and carries out the actions offered for
 * it: driving, refuelling, repairing, washing, selling, paying off instalments and changing the
 * plate, repaint or application flag. showBus picks the bus by its short description from
 * DepotFrame's list, fills the labels, loads its defects from the server into this pane and into
 * RepairWindow, and starts background tasks that check availability and fetch the rank thresholds
 * kept in washRank, refuelRank and repairRank. The button handlers all act on the shared field
 * bus, so showBus must have run first. Several handlers gate on GameState rank, ownership or
 * loaded state, and every post to aktion.php is preceded by WebApiClient.orderSpecialOffer.
 * findAssignedLine is a separate static lookup of the earliest trip the server reports as assigned
 * to a bus.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.GameTime;
import app.ImagePanel;
import app.Settings;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import vehicles.LinkedVehicle;
import app.text.LocalizedStrings;

public class BusDetailFrame extends javax.swing.JFrame {

    /**
     * Two-step refuel state read by refuel(): while false a call only starts a RefuelTask; when
     * true the next call sends an order for litersToRefuel liters, then clears the flag and, on
     * success, resets the liter count to 0.
     */
    boolean refuelPending = false;
    int litersToRefuel = 0;
    /**
     * The bus currently shown, set by showBus from DepotFrame's list; it is null until the first
     * match, and refresh and every action handler dereference it.
     */
    BusInfo bus;

    /**
     * Button handed in through setSelectButton; sellBusButtonActionPerformed clears its tooltip
     * after a sale, so it must be set before a bus can be sold.
     */
    JButton selectButton;
    /**
     * Minimum ranks for washing, refuelling and repairing. showBus resets all three to 0 and then
     * starts RightsFetchTask with this frame; AtomicInteger keeps the values visible between that
     * thread and the handlers that read them.
     */
    final AtomicInteger washRank = new AtomicInteger(0);
    final AtomicInteger refuelRank = new AtomicInteger(0);
    final AtomicInteger repairRank = new AtomicInteger(0);

    /**
     * Created eagerly when the class loads, so the content pane and all components already exist
     * before getInstance is first called.
     */
    private static final BusDetailFrame INSTANCE = new BusDetailFrame();

    @SuppressWarnings("unchecked")
    public BusDetailFrame() {
    	// The background panel must become the content pane before initComponents, because the
    	// GroupLayout there is built on getContentPane(); swapping the order would lay the
    	// components out on a pane that is then replaced.
    	this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
    }

    public static BusDetailFrame getInstance() {
        return INSTANCE;
    }

    /**
     * Redraws the current bus by looking it up again by its short description, without showing or
     * raising the window since doFlush is false; bus must not be null.
     */
    protected final void refresh(final boolean select) {
        showBus(bus.getShortDescription(), false);
    }

    /**
     * Finds the bus whose short description equals the argument, fills every field and button
     * state from it, loads its defects, then sets all localized captions. With doFlush true it
     * also enables the change buttons by rank and shows the window in front; with false it only
     * updates the contents. If no bus matches, the value fields keep their previous contents but
     * captions and ranks are still refreshed.
     */
    public final void showBus(final String description, final boolean doFlush) {

        // Raw list from DepotFrame; every entry is cast to BusInfo, so the list must hold only
        // BusInfo objects.
        final ArrayList depotBuses = DepotFrame.getInstance().getBuses();
        // Holds the availability thread, if one is started, so it can be joined further down.
        Thread t = null;

        for (int i = 0; i < depotBuses.size(); ++i) {
            if (description.equals(((BusInfo) depotBuses.get(i)).getShortDescription())) {
                // The linked vehicle is looked up by model, ignoring case; a null result turns off
                // the fuel bar, refuelling and washing below.
                final LinkedVehicle linkedBus = app.loader.MapManager.getInstance().findVehicleIgnoreCase(((BusInfo) depotBuses.get(i)).getModel());
                bus = ((BusInfo) depotBuses.get(i));
                busValueLabel.setText(bus.getModel());
                plateValueLabel.setText(bus.getDescription());
                repaintValueLabel.setText(bus.getImageName());
                // Only a wear value of exactly 1 shows yes; any other value shows no, matching
                // toggleApplicationBus.
                applicationValueLabel.setText(bus.getWear() == 1 ? app.text.LocalizedStrings.yesLabel() : app.text.LocalizedStrings.noLabel());
                debtLabel.setText(bus.getNote() + " €");

                // HTML lets the label wrap onto two lines with the <br>: the tour count from
                // getLabel on the first, the last driver on the second, each with a caption in the
                // chosen language.
                tourCountLabel.setText("<html>"
                        + (app.Settings.getLanguage().equals("deu")
                        ? "Abgeschlossene Touren mit diesem Bus in den letzten 30 Tagen" + app.text.LocalizedStrings.labelSeparator()
                        : (app.Settings.getLanguage().equals("cz") ? "Ujetých jízd s tímto autobusem za posledních 30 dní" + app.text.LocalizedStrings.labelSeparator() : "Driven tours with this bus in the last 30 days" + app.text.LocalizedStrings.labelSeparator()))
                        + bus.getLabel() + "<br>"
                        + (app.Settings.getLanguage().equals("deu")
                        ? "Letzter Fahrer" : (app.Settings.getLanguage().equals("cz") ? "Poslední řidič" : "Last driver"))
                        + app.text.LocalizedStrings.labelSeparator() + bus.getLastDriver() + "</html>");
                // Driving is enabled only when the bus's category equals the current user id.
                driveButton.setEnabled(bus.getCategory().equals(app.GameState.getUserId()));

                // A category of "0" leaves the availability text blank for BusAvailabilityTask to
                // work on; any other value is shown as the in-use text followed by the category,
                // and disables repairing, refuelling and washing.
                if (bus.getCategory().equals("0")) {
                    availabilityLabel.setText("");
                    t = new Thread(new BusAvailabilityTask(this));
                    t.start();
                    refuelButton.setEnabled(true);
                    washButton.setEnabled(true);
                } else {
                    availabilityLabel.setText(app.text.LocalizedStrings.getInUseBy() + bus.getCategory());
                    repairButton.setEnabled(false);
                    refuelButton.setEnabled(false);
                    washButton.setEnabled(false);
                }
                try {
                    // The defect list is fetched for the bus id on every call; the reply is also
                    // stored in GameState through setRoutes.
                    final ArrayList defects = advanced.omnibus.driver.WebApiClient.postApiList("anfordern.php", "a=busSchaeden&fahrzeugid=" + ((BusInfo) depotBuses.get(i)).getId(), false, false);
                    app.GameState.setRoutes(defects);
                    defectsPane.setText("");
                    // loadDamages runs before the addDamage calls below, so RepairWindow receives
                    // this bus's defects after that call.
                    RepairWindow repairWindow = RepairWindow.getInstance();
                    repairWindow.loadDamages();

                    // the server returns three entries per defect: type, then two further values
                    for (int d = 0; d < defects.size(); d += 3) {
                        // Each name is put in front of the text so far, so defects appear in
                        // reverse order. Example with codes "1" then "12": after the first pass
                        // the text is "<left blinker>, ", after the second "<engine>, <left
                        // blinker>, ".
                        defectsPane.setText(getRankName((String) defects.get(d)) + ", " + defectsPane.getText());
                        // The list length must be a multiple of three, since d + 1 and d + 2 are
                        // read for every d.
                        repairWindow.addDamage(bus, (String) defects.get(d), getRankName((String) defects.get(d)), (String) defects.get(d + 1), (String) defects.get(d + 2));
                    }
                    // Cuts the trailing ", " left by the loop; in the example above this yields
                    // "<engine>, <left blinker>". With no defects the text stays empty.
                    if (defectsPane.getText().length() > 2) {
                        defectsPane.setText(defectsPane.getText().substring(0, defectsPane.getText().length() - 2));
                    }
                    // Repair is possible only when there is at least one defect and the
                    // availability label does not start with the in-use text written above, so a
                    // bus in use stays unrepairable.
                    repairButton.setEnabled(!defectsPane.getText().isEmpty() && !availabilityLabel.getText().startsWith(app.text.LocalizedStrings.getInUseBy()));
                } catch (java.io.IOException ex) {
                    // A failed request leaves the defect pane and the repair button in the state
                    // set before the request.
                    DriverUtils.showNoConnectionMessage();
                    java.util.logging.Logger.getLogger(BusDetailFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
                }
                // Refuelling needs a linked vehicle; a vehicle whose data file is exactly
                // "NF6D_A.bus" is excluded as well.
                boolean refuelingEnabled = linkedBus != null;

                if (linkedBus != null && linkedBus.getDataFile().equals("NF6D_A.bus")) {
                    refuelingEnabled = false;
                }

                if (refuelingEnabled) {
                    // The bar runs from 0 to the vehicle's tank value and shows the bus's fuel
                    // rounded to a whole number, for example 57.6 shows as 58.
                    fuelBar.setMaximum(linkedBus.getTankPercent());
                    fuelBar.setValue(Math.round(((BusInfo) depotBuses.get(i)).getFuel()));
                    fuelBar.setEnabled(true);
                    refuelButton.setContentAreaFilled(true);
                    refuelButton.setText(app.text.LocalizedStrings.getRefuelingLabel());
                    // Overrides the earlier enable at the category check: washing also needs the
                    // bus not to be in use and the excluded data file not to match.
                    washButton.setEnabled(bus.getCategory().equals("0") && !linkedBus.getDataFile().equals("NF6D_A.bus"));
                } else {
                    // A maximum of 1 with the bar disabled, and a flat empty refuel button, leave
                    // no fuel display for buses without a usable linked vehicle.
                    fuelBar.setMaximum(1);
                    fuelBar.setEnabled(false);
                    refuelButton.setContentAreaFilled(false);
                    refuelButton.setText("");
                    washButton.setEnabled(false);
                }
                // stop after the first matching bus
                i = depotBuses.size();
            }
        }
        // Captions are reapplied on every call so that a language change shows up the next time a
        // bus is displayed.
        busLabel.setText(app.text.LocalizedStrings.busLabel() + app.text.LocalizedStrings.labelSeparator());
        plateLabel.setText(app.text.LocalizedStrings.getLicensePlate() + app.text.LocalizedStrings.labelSeparator());
        repaintLabel.setText(app.text.LocalizedStrings.getRepaint() + app.text.LocalizedStrings.labelSeparator());
        applicationLabel.setText((app.Settings.getLanguage().equals("deu") ? "Bewerbungsbus" : (app.Settings.getLanguage().equals("cz") ? "Bus pro zkoušku" : "Application bus"))
                + app.text.LocalizedStrings.labelSeparator());
        availableLabel.setText(app.text.LocalizedStrings.getAvailableLabel() + app.text.LocalizedStrings.labelSeparator());
        defectsLabel.setText((app.Settings.getLanguage().equals("deu") ? "Defekte" : (app.Settings.getLanguage().equals("cz") ? "Poruchy" : "Defects")) + app.text.LocalizedStrings.labelSeparator());
        unpaidLabel.setText((app.Settings.getLanguage().equals("deu") ? "Noch nicht abbezahlt" : (app.Settings.getLanguage().equals("cz") ? "Nesplaceno" : "Not paid off yet")) + app.text.LocalizedStrings.labelSeparator());
        repairButton.setText(app.Settings.getLanguage().equals("deu") ? "Reparieren" : (app.Settings.getLanguage().equals("cz") ? "Opravit" : "Repair"));
        driveButton.setText(app.Settings.getLanguage().equals("deu") ? "Dieses Fahrzeug fahren" : (app.Settings.getLanguage().equals("cz") ? "Řídit tento autobus" : "Drive this vehicle"));
        changePlateButton.setText(app.text.LocalizedStrings.changeLabel());
        changeRepaintButton.setText(app.text.LocalizedStrings.changeLabel());
        changeApplicationButton.setText(app.text.LocalizedStrings.changeLabel());
        sellBusButton.setText(app.Settings.getLanguage().equals("deu") ? "Bus verkaufen" : (app.Settings.getLanguage().equals("cz") ? "Prodat autobus" : "Sell bus"));
        washButton.setText(app.Settings.getLanguage().equals("deu") ? "Bus waschen und auf Originalzustand zurücksetzen (50 €)" : (app.Settings.getLanguage().equals("cz") ? "Umýt autobus a dát ho do originálního stavu (50€)" : "Wash bus and reset it to the original state (50 €)"));
        payAllButton.setText(app.Settings.getLanguage().equals("deu") ? "Alles bezahlen" : (app.Settings.getLanguage().equals("cz") ? "Zaplatit vše" : "Pay all"));
        // Pay all is offered only when GameState is loaded and the debt label is not exactly "0
        // €".
        payAllButton.setVisible(app.GameState.isLoaded() && !debtLabel.getText().equals("0 €"));

        // Thresholds go back to 0 before RightsFetchTask starts, so values from the previously
        // shown bus cannot be used for this one; refuelButtonActionPerformed waits until
        // refuelRank becomes positive.
        washRank.set(0);
        repairRank.set(0);
        refuelRank.set(0);
        new Thread(new RightsFetchTask(this)).start();

        if (t != null) {
            try {
                // Waits at most 5000 ms for the availability task so the window appears with its
                // result when it finishes in time; an interrupt just ends the wait early.
                t.join(5000);

            } catch (final InterruptedException ex) {
            }
        }
        if (doFlush) {
            // Plate and repaint changes need GameState to be loaded or a total above 9, for
            // example 10 enables them and 9 does not; the application flag needs GameState to be
            // loaded.
            changePlateButton.setEnabled(app.GameState.isLoaded() || app.GameState.getTotal() > 9);
            changeRepaintButton.setEnabled(app.GameState.isLoaded() || app.GameState.getTotal() > 9);
            changeApplicationButton.setEnabled(app.GameState.isLoaded());
            this.setVisible(true);
            this.toFront();
        }
    }

    /**
     * Returns the start time of the earliest assigned trip that begins after the game's start time
     * and differs from the current team, or null when none qualifies.
     */
    public static GameTime findAssignedLine(final int busId) throws IOException {
        // The start date is reset before the request because findDeparture and the time comparison
        // below use GameState's start date and time.
        app.GameState.resetStartDateLocal();
        // The reply alternates map name and departure key, read two entries at a time below.
        final ArrayList assignedLines = advanced.omnibus.driver.WebApiClient.postApiList("anfordern.php", "a=busEingeteiltHeute&busid=" + busId + "&betriebid=" + app.GameState.getBranchId(), true);

        final ArrayList<Trip> assignedTeams = new ArrayList<>();
        for (int i = 0; i < assignedLines.size(); i += 2) {
            MapSchedule map = MapManager.getInstance().findMap((String) assignedLines.get(i));
            try {
                // A pair whose map or departure cannot be found, or whose lookup throws for any
                // reason, is skipped by the empty catch rather than ending the search.
                Trip team = map.findDeparture((String) assignedLines.get(i + 1), app.GameState.getStartDateText());
                // Only trips starting after the game start time are kept as candidates.
                if (DriverUtils.isBefore(app.GameState.getStartTime(), team.getStartTime())) {
                    assignedTeams.add(team);
                }
            } catch (Exception ex) {
            }
        }
        if (assignedTeams.size() > 0) {
            GameTime earliestTime = null;
            boolean newTeam = false;
            // When no current team exists, the first trip of the first route of the first map is
            // set temporarily so the text comparisons below have something to compare; this needs
            // at least one map, route and trip loaded.
            if (app.GameState.getCurrentTeam() == null) {
                newTeam = true;
                MapManager.getInstance();
                app.GameState.setCurrentTeam(((Trip) ((Line) ((MapSchedule) MapManager.getMaps().get(0)).getRoutes().get(0)).getTrips().get(0)));
            }
            for (Trip team : assignedTeams) {
                // The first candidate that differs from the current team gives the initial
                // earliest time; later ones replace it only if they start before it. A candidate
                // whose text equals the current team's is never taken, and the catch absorbs
                // comparisons that throw.
                if (earliestTime == null && !team.toString().equals(app.GameState.getCurrentTeam().toString())) {
                    earliestTime = team.getStartTime();
                } else {
                    try {
                        if (DriverUtils.isBefore(team.getStartTime(), earliestTime) && !team.toString().equals(app.GameState.getCurrentTeam().toString())) {
                            earliestTime = team.getStartTime();
                        }

                    } catch (Exception ex) {
                    }
                }
            }

            // The temporary current team is removed again so GameState is left as it was found.
            if (newTeam) {
                app.GameState.setCurrentTeam((Trip) null);
            }
            return earliestTime;
        } else {
            return null;
        }
    }

    /**
     * Builds every component, attaches one listener per button, each constructed with this frame,
     * and lays out the grid with GroupLayout. The German texts set here are defaults that showBus
     * replaces.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        placeholderButton = new javax.swing.JButton();
        repairButton = new javax.swing.JButton();
        busLabel = new javax.swing.JLabel();
        busValueLabel = new javax.swing.JLabel();
        fuelBar = new javax.swing.JProgressBar();
        refuelButton = new javax.swing.JButton();
        plateLabel = new javax.swing.JLabel();
        plateValueLabel = new javax.swing.JLabel();
        repaintValueLabel = new javax.swing.JLabel();
        repaintLabel = new javax.swing.JLabel();
        applicationLabel = new javax.swing.JLabel();
        applicationValueLabel = new javax.swing.JLabel();
        defectsLabel = new javax.swing.JLabel();
        defectsScrollPane = new javax.swing.JScrollPane();
        defectsPane = new javax.swing.JTextPane();
        unpaidLabel = new javax.swing.JLabel();
        debtLabel = new javax.swing.JLabel();
        driveButton = new javax.swing.JButton();
        closeButton = new javax.swing.JButton();
        availableLabel = new javax.swing.JLabel();
        availabilityLabel = new javax.swing.JLabel();
        changePlateButton = new javax.swing.JButton();
        changeRepaintButton = new javax.swing.JButton();
        changeApplicationButton = new javax.swing.JButton();
        sellBusButton = new javax.swing.JButton();
        washButton = new javax.swing.JButton();
        tourCountLabel = new javax.swing.JLabel();
        payAllButton = new javax.swing.JButton();

        placeholderButton.setText("jButton1");

        // The window has no title bar, so closeButton is the in-window way to hide it; closing
        // through the system disposes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setUndecorated(true);
        setResizable(false);

        repairButton.setFont(new java.awt.Font("Tahoma", 0, 14));
        repairButton.setText("Reparieren");
        // The listener gets this frame so it can call back into the action methods below.
        repairButton.addActionListener(new BusDialogActionListener1(this));

        busLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        busLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        busLabel.setText("Bus:");

        busValueLabel.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        busValueLabel.setText("Bus");

        refuelButton.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        refuelButton.setText("Tanken");
        refuelButton.addActionListener(new BusDialogActionListener2(this));

        plateLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        plateLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        plateLabel.setText("Kennzeichen:");

        plateValueLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        plateValueLabel.setText("SK-MC 123");

        repaintValueLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        repaintValueLabel.setText("Fest Wirtual");

        repaintLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        repaintLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        repaintLabel.setText("Repaint:");

        applicationLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        applicationLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        applicationLabel.setText("Bewerbungsbus:");

        applicationValueLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        applicationValueLabel.setText("Nein");

        defectsLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        defectsLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        defectsLabel.setText("Defekte:");

        // Defect names wrap inside the pane instead of scrolling sideways.
        defectsScrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        // Read-only; showBus is the only code here that writes the defect text.
        defectsPane.setEditable(false);
        defectsPane.setFont(new java.awt.Font("Tahoma", 0, 13));
        defectsScrollPane.setViewportView(defectsPane);

        unpaidLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        unpaidLabel.setText("Noch nicht abbezahlt:");

        debtLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        debtLabel.setText("10.000 €");

        driveButton.setFont(new java.awt.Font("Tahoma", 1, 18));
        driveButton.setText("Diesen Bus fahren");
        driveButton.addActionListener(new BusDialogActionListener3(this));

        closeButton.setFont(new java.awt.Font("Tahoma", 1, 12));
        closeButton.setText("X");
        closeButton.addActionListener(new BusDialogActionListener4(this));

        availableLabel.setFont(new java.awt.Font("Tahoma", 0, 13)); // NOI18N
        availableLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        availableLabel.setText("Verfügbar:");

        availabilityLabel.setFont(new java.awt.Font("Tahoma", 1, 13)); // NOI18N
        availabilityLabel.setText("Sofort");

        changePlateButton.setText("Ändern");
        changePlateButton.addActionListener(new BusDialogActionListener5(this));

        changeRepaintButton.setText("Ändern");
        changeRepaintButton.addActionListener(new BusDialogActionListener6(this));

        changeApplicationButton.setText("Ändern");
        changeApplicationButton.addActionListener(new ReportFrameListener(this));

        sellBusButton.setText("Bus verkaufen");
        sellBusButton.addActionListener(new RefuelListener(this));

        washButton.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        washButton.setText("Bus waschen und auf Originalzustand zurücksetzen");
        washButton.addActionListener(new StopRefuelListener(this));

        tourCountLabel.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        tourCountLabel.setText("Abgeschlossene Touren in den letzten 30 Tagen mit diesem Bus: ");

        payAllButton.setText("Alles bezahlen");
        payAllButton.addActionListener(new DetailsListener(this));

        // The horizontal group places the caption column (105 px preferred), the value column (230
        // px preferred) and the 80 px change buttons side by side, with full-width blocks for the
        // repair, wash, drive, fuel and refuel controls.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(busLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(plateLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(busValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 230, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(plateValueLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(changePlateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(closeButton)
                        .addGap(28, 28, 28))))
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                                    .addComponent(repaintLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(defectsLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(applicationLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 105, Short.MAX_VALUE))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                    .addComponent(repairButton, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addComponent(defectsScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 320, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                            .addComponent(applicationValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 230, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addComponent(repaintValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 230, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                                            .addComponent(changeApplicationButton, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
                                            .addComponent(changeRepaintButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                            .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(availableLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 105, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(availabilityLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 319, javax.swing.GroupLayout.PREFERRED_SIZE))
                                    .addComponent(washButton, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.PREFERRED_SIZE, 421, javax.swing.GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 4, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(refuelButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(fuelBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tourCountLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(driveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 430, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(unpaidLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 140, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(debtLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(payAllButton, javax.swing.GroupLayout.PREFERRED_SIZE, 109, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(sellBusButton)))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The vertical group stacks rows in this order: bus with close button, plate, repaint,
        // application flag, defects, repair, wash, availability, drive, fuel bar, refuel, debt row
        // and tour count.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(busLabel)
                    .addComponent(busValueLabel)
                    .addComponent(closeButton))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(plateLabel)
                    .addComponent(plateValueLabel)
                    .addComponent(changePlateButton, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(repaintLabel)
                    .addComponent(repaintValueLabel)
                    .addComponent(changeRepaintButton, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(applicationLabel)
                    .addComponent(applicationValueLabel)
                    .addComponent(changeApplicationButton, javax.swing.GroupLayout.PREFERRED_SIZE, 16, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(defectsLabel)
                    .addComponent(defectsScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 46, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(repairButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(washButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(availableLabel)
                    .addComponent(availabilityLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(driveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 39, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fuelBar, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refuelButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 11, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(unpaidLabel)
                    .addComponent(debtLabel)
                    .addComponent(payAllButton)
                    .addComponent(sellBusButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tourCountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the window to the preferred sizes of the layout.
        pack();
    }

    /**
     * Maps a defect code from the server, "1" to "12", to its localized part name; any other code
     * gives an empty string, which still gets a separator in the defect list.
     */
    private static String getRankName(final String defectValue) {
        switch (defectValue) {
            case "1":
                return app.text.LocalizedStrings.getLeftBlinker();
            case "2":
                return app.text.LocalizedStrings.getRightBlinker();
            case "3":
                return app.text.LocalizedStrings.getLeftHeadlight();
            case "4":
                return app.text.LocalizedStrings.getRightHeadlight();
            case "5":
                return app.text.LocalizedStrings.getLeftTaillight();
            case "6":
                return app.text.LocalizedStrings.getRightTaillight();
            case "7":
                return app.text.LocalizedStrings.getWindshieldWiper();
            case "8":
                return app.text.LocalizedStrings.getHeater();
            case "9":
                return app.text.LocalizedStrings.getFrontDoor();
            case "10":
                return app.text.LocalizedStrings.getRearDoor();
            case "11":
                return app.text.LocalizedStrings.getElectronics();
            case "12":
                return app.text.LocalizedStrings.getEngine();
            default:
                return "";
        }
    }

    /**
     * Two-step refuel. The first call starts RefuelTask on a new thread; once refuelPending has
     * been set, the next call posts the order for litersToRefuel liters and shows the returned
     * price.
     */
    final void refuel() {
        try {
            // When GameState is loaded, the company right 1024 is required; an exception while
            // checking it is reported as a lost connection and nothing else happens.
            if (app.GameState.isLoaded() && !app.text.LocalizedStrings.hasCompanyRight(1024L)) {
                DriverUtils.showPermissionDenied();
                return;
            }
        } catch (Exception ex) {
            DriverUtils.showNoConnectionMessage();
            return;
        }

        if (refuelPending) {
            try {
                // The flag is cleared before the request, so a failed request still returns the
                // next call to the first step, while litersToRefuel is kept.
                refuelButton.setText(app.text.LocalizedStrings.getRefuelingLabel());
                refuelPending = false;
                advanced.omnibus.driver.WebApiClient.orderSpecialOffer();
                String response = advanced.omnibus.driver.WebApiClient.postApi("aktion.php", "a=tanken&fahrzeugid=" + bus.getId() + "&liter=" + String.valueOf(litersToRefuel) + "&betriebid=" + app.GameState.getBranchId(), true, true);

                // The reply is parsed as the price in euros and shown with two decimals, for
                // example 60 liters and a reply of "85.5" show 60 liters for 85.50 €.
                DriverUtils.showInfoDialog(app.text.LocalizedStrings.getRefuelingLabel(), (app.Settings.getLanguage().equals("deu")
                        ? "Du hast " + String.valueOf(litersToRefuel) + " Liter für " + DriverUtils.formatTwoDecimals(Double.parseDouble(response)) + " € getankt."
                        : (app.Settings.getLanguage().equals("cz") ? "Bylo natakováno " + String.valueOf(litersToRefuel) + " litrů za " + DriverUtils.formatTwoDecimals(Double.parseDouble(response)) + " €." : "You've refueled " + String.valueOf(litersToRefuel) + " liters for " + DriverUtils.formatTwoDecimals(Double.parseDouble(response)) + " €.")));
                litersToRefuel = 0;
            } catch (java.io.IOException ex) {
                DriverUtils.showNoConnectionMessage();
                java.util.logging.Logger.getLogger(BusDetailFrame.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        } else {
            new Thread(new RefuelTask(this)).start();
        }
    }

    public final void setSelectButton(JButton selectButton) {
        this.selectButton = selectButton;
    }

    /**
     * Exposes the repair threshold, an AtomicInteger shared with code outside this class.
     */
    public final AtomicInteger getRepairRank() {
        return repairRank;
    }

    /**
     * When GameState is not loaded, a user below repairRank who does not own the bus is refused
     * with a message; otherwise RepairWindow refreshes its texts.
     */
    void repairButtonActionPerformed(ActionEvent evt) {
        if (!GameState.isLoaded()) {
            int rank = GameState.getTotal();
            // Example: total 3 and repairRank 5 for someone else's bus is refused with the rank
            // name for 5. Owners and loaded sessions skip the check.
            if (rank < repairRank.get() && bus.getOwnerId() != Integer.parseInt(GameState.getSessionId())) {
                // Thresholds up to 10 name the required rank; larger thresholds give the message
                // that only inactive chiefs allow it.
                if (repairRank.get() <= 10) {
                    String title = LocalizedStrings.errorLabel();
                    String rankName = LocalizedStrings.getDriverRankName(repairRank.get());
                    DriverUtils.showErrorDialog(title, Settings.getLanguage().equals("deu")
                            ? "Busse reparieren ist bei diesem Betrieb erst ab Rang " + rankName + " möglich!"
                            : "Repairing buses is only possible from rank " + rankName + " at this company!");
                    return;
                }
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu")
                        ? "Busse reparieren ist bei diesem Betrieb für Mitarbeiter nur bei Inaktivität aller Betriebschefs möglich!"
                        : "Repairing buses is only possible for employees at this company when all company chiefs are inactive!");
                return;
            }
        }
        RepairWindow.getInstance().refreshTexts();
    }

    void refuelButtonActionPerformed(ActionEvent evt) {
        // wait until the rights task has delivered the rank needed for refuelling
        while (refuelRank.get() <= 0) {
            try {
                Thread.sleep(250L);
            } catch (InterruptedException ex) {
                Logger.getLogger(BusDetailFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Same rule as for repairs: only a non-loaded, non-owner user below refuelRank is refused,
        // for example total 2 against a threshold of 4.
        if (!GameState.isLoaded() && GameState.getTotal() < refuelRank.get() && bus.getOwnerId() != Integer.parseInt(GameState.getSessionId())) {
            if (refuelRank.get() <= 10) {
                String title = LocalizedStrings.errorLabel();
                String rankName = LocalizedStrings.getDriverRankName(refuelRank.get());
                DriverUtils.showErrorDialog(title, Settings.getLanguage().equals("deu")
                        ? "Tanken ist bei diesem Betrieb erst ab Rang " + rankName + " möglich!"
                        : (Settings.getLanguage().equals("cz")
                        ? "Dotankovat můžeš od ranku " + rankName + "!"
                        : "Refuelling is only possible from rank " + rankName + " at this company!"));
                return;
            }
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu")
                    ? "Tanken ist bei diesem Betrieb für Mitarbeiter nur bei Inaktivität aller Betriebschefs möglich!"
                    : "Refuelling is only possible for employees at this company when all company chiefs are inactive!");
            return;
        }
        // Passing the rank check still leaves the right check inside refuel().
        refuel();
    }

    /**
     * Checks in order that the vehicle exists, that a shift is active and that the server reports
     * the vehicle compatible with the line, then asks the server to take the bus. On success it
     * stores the bus in GameState, hides this and the depot and repair windows and opens the start
     * point selection.
     */
    void driveButtonActionPerformed(ActionEvent evt) {
        AppLogger.getMainLog().log("Finde ausgewählten Bus");
        // The vehicle found for the model becomes GameState's current route; later steps read its
        // data file and tank value from there.
        GameState.setCurrentRoute(MapManager.getInstance().findVehicleIgnoreCase(bus.getModel()));
        if (GameState.getCurrentRoute() == null) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.vehicleNotFound());
            return;
        }
        if (GameState.getShiftNumber() < 0) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu")
                    ? "Es ist noch keine Schicht aktiviert!"
                    : (Settings.getLanguage().equals("cz") ? "Nemáš žádnou směnu aktivovanou!" : "There is no shift activated yet!"));
            return;
        }
        try {
            // The line parameter joins the current business name and the current team's line name
            // with "####"; only the exact answer "ja" counts as compatible. A null current team or
            // business throws here before any request is sent.
            String compatible = WebApiClient.postApiText("anfordern.php", "a=fahrzeugMitLinieKompatibel&fahrzeug=" + GameState.getCurrentRoute().getDataFile()
                    + "&mapLinie=" + GameState.getCurrentBusiness().getName() + "####" + GameState.getCurrentTeam().getLine().getName(), true);
            if (!compatible.equals("ja")) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu")
                        ? "Dieses Fahrzeug ist mit der gewählten Linie nicht kompatibel."
                        : (Settings.getLanguage().equals("cz") ? "Toto vozidlo není kompatiblní se zvolenou linkou." : "This vehicle isn't compatible with your chosen line."));
                return;
            }
            WebApiClient.orderSpecialOffer();
            AppLogger.getMainLog().log("Bus vom Betriebshof nehmen");
            String result = WebApiClient.postApi("aktion.php", "a=busNehmen&id=" + GameState.getUserId() + "&busid=" + bus.getId(), true, true);
            // A reply of "0" or the user's own id means the bus was handed over; any other reply
            // falls through to the refresh below.
            if (result.equals("0") || result.equals(GameState.getUserId())) {
                GameState.setBusId(String.valueOf(bus.getId()));
                GameState.setFuel(bus.getFuel());
                AppLogger.getMainLog().log("Tank: " + bus.getFuel());
                try {
                    // Records the starting tank as the fuel divided by the tank value, for example
                    // 60 over 200 gives 0.3; any exception is ignored so the take-over still
                    // completes.
                    formulare.ResultFrame.getInstance().setTankBefore(bus.getFuel() / GameState.getCurrentRoute().getTankPercent());
                } catch (Exception ex) {
                }
                AppLogger.getMainLog().log("Schließe alle Formulare");
                setVisible(false);
                if (GameState.isTrackingEnabled()) {
                    // Started only when tracking is enabled, on its own thread so the UI goes on
                    // to the start window.
                    new Thread(new ShiftAssignTask(this)).start();
                }
                DepotFrame.getInstance().setVisible(false);
                RepairWindow.getInstance().setVisible(false);
                AppLogger.getMainLog().log("Öffne Startpunkt Auswahl");
                StartWindow.getInstance().refreshTexts();
                return;
            }
            // The bus was not handed over: the depot list is reloaded, this window and
            // RepairWindow are hidden and a hint is shown.
            DepotFrame.getInstance().loadDepots(true);
            setVisible(false);
            RepairWindow.getInstance().setVisible(false);
            DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getBusSnappedMessage());
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

    void closeButtonActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    /**
     * Asks for a new plate; cancelling returns null and does nothing. Input accepted by
     * DriverUtils.matchesPattern is sent by PlateChangeTask on its own thread, and other input
     * shows the format message.
     */
    void changePlateButtonActionPerformed(ActionEvent evt) {
        String plate = JOptionPane.showInputDialog(Settings.getLanguage().equals("deu")
                ? "Die Änderung des Kennzeichens kostet 75 €.\nTrage hier das neue Kennzeichen in der Form AB-CD 1234 ein."
                : (Settings.getLanguage().equals("cz")
                ? "Změna SPZ stojí 75 €.\nVlož dolu novou SPZ ve formě AB-CD 1234."
                : "The change of the license plate costs 75 €.\nEnter here the new license plate in the form AB-CD 1234."));
        if (plate != null) {
            if (DriverUtils.matchesPattern("'[^@]{1,3}[-]{1}[^@]{1,3}[ ]{1}[0-9]{1,4}'", plate)) {
                new Thread(new PlateChangeTask(this, plate)).start();
                return;
            }
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getLicensePlateFormatMessage());
        }
    }

    void changeRepaintButtonActionPerformed(ActionEvent evt) {
        // A temporary frame serves as parent for the dialog and is disposed straight after.
        JFrame frame = new JFrame(LocalizedStrings.getRepaint());
        LinkedVehicle vehicle = MapManager.getInstance().findVehicleIgnoreCase(bus.getModel());
        // The choices are the linked vehicle's item names, and the first one is preselected, so
        // the vehicle must be found and have at least one name.
        String[] repaints = (String[]) vehicle.getItemNames().toArray(new String[vehicle.getItems().size()]);
        String repaint = (String) JOptionPane.showInputDialog(frame,
                Settings.getLanguage().equals("deu")
                ? "Die Änderung des Repaints kostet 400 €.\nWähle hier das neue Repaint aus."
                : (Settings.getLanguage().equals("cz") ? "Změna repaintu stojí 400 €.\nVyber zde nový repaint."
                : "The change of the repaints costs 400 €.\nSelect here the new repaint."),
                LocalizedStrings.getRepaint(), JOptionPane.QUESTION_MESSAGE, null, repaints, repaints[0]);
        frame.dispose();
        if (repaint != null) {
            // The chosen repaint is applied by RepaintTask on its own thread; cancelling leaves
            // the bus unchanged.
            new Thread(new RepaintTask(this, repaint)).start();
        }
    }

    void changeApplicationButtonActionPerformed(ActionEvent evt) {
        // Runs NewApplicationTask on its own thread so the event thread is not held while it
        // works.
        new Thread(new NewApplicationTask(this)).start();
    }

    /**
     * Only a loaded session or the bus owner can sell; anyone else gets no response at all.
     */
    void sellBusButtonActionPerformed(ActionEvent evt) {
        if (GameState.isLoaded() || GameState.getSessionId().equals(String.valueOf(bus.getOwnerId()))) {
            int purchasePrice;
            try {
                // A failed or non-numeric reply is reported as a lost connection and aborts the
                // sale.
                purchasePrice = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=kaufpreisDesBusses&busid=" + bus.getId(), true));
            } catch (Exception ex) {
                DriverUtils.showNoConnectionMessage();
                return;
            }
            // A negative purchase price makes the shop's calculated price for the model the base
            // instead.
            if (purchasePrice < 0) {
                purchasePrice = BusShopFrame.getInstance().calculatePrice(bus.getModel());
            }
            // The sale price is 80 percent rounded, and the payout shown subtracts the unpaid
            // debt. Example: 100000 gives 80000, and with a debt of "10000" the dialog shows 70000
            // €. The server is sent the 80000.
            int salePrice = (int) Math.round(purchasePrice * 0.8);
            String title = LocalizedStrings.hintLabel();
            String payout = String.valueOf(salePrice - Integer.parseInt(bus.getNote()));
            if (DriverUtils.askConfirm(title, Settings.getLanguage().equals("deu")
                    ? "Bist du sicher, dass du den Bus für " + payout + " € verkaufen willst? Das kann nicht rückgängig gemacht werden!"
                    : (Settings.getLanguage().equals("cz")
                    ? "Doopravdy chceš prodat autobus za " + payout + " €? Tuto akci nelze vrátit!"
                    : "Are you sure you want to sell the bus for " + payout + " €? This can't be undone!"))) {
                try {
                    WebApiClient.orderSpecialOffer();
                    if (WebApiClient.postApi("aktion.php", "a=busVerkaufen&betriebid=" + GameState.getBranchId() + "&busid=" + bus.getId()
                            + "&geld=" + salePrice, true, true).equals("erfolgreich")) {
                        // "erfolgreich" counts as a sale: the window closes on a separate thread,
                        // the select button loses its tooltip and the depot list is reloaded; any
                        // other reply is shown as permission denied.
                        new Thread(new CloseTask(this)).start();
                        selectButton.setToolTipText(null);
                        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu")
                                ? "Der Bus wurde erfolgreich verkauft!"
                                : (Settings.getLanguage().equals("cz") ? "Autobus úspěšně prodán" : "The bus was sold successfully!"));
                        DepotFrame.getInstance().loadDepots(true);
                        return;
                    }
                    DriverUtils.showPermissionDenied();
                } catch (IOException ex) {
                    DriverUtils.showNoConnectionMessage();
                }
            }
        }
    }

    void washButtonActionPerformed(ActionEvent evt) {
        // Washing is allowed for a loaded session, a total at or above washRank, or the bus owner;
        // otherwise the rank message below explains why not.
        if (GameState.isLoaded() || GameState.getTotal() >= washRank.get() || bus.getOwnerId() == Integer.parseInt(GameState.getSessionId())) {
            try {
                WebApiClient.orderSpecialOffer();
                // Only the reply "erfolgreich" counts as success; any other reply is shown as
                // permission denied.
                if (WebApiClient.postApi("aktion.php", "a=busWaschenUndZuruecksetzen&betriebid=" + GameState.getBranchId() + "&busid=" + bus.getId(),
                        true, true).equals("erfolgreich")) {
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu")
                            ? "Der Bus wurde erfolgreich gewaschen und auf den Originalzustand zurückgesetzt!"
                            : (Settings.getLanguage().equals("cz")
                            ? "Autobus byl úspěšně umyt a dán do originálního stavu!"
                            : "The bus was washed successfully and reset to the original state!"));
                    return;
                }
                DriverUtils.showPermissionDenied();
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            }
            return;
        }
        // Thresholds up to 10 name the required rank; larger thresholds give the inactive-chiefs
        // message.
        if (washRank.get() <= 10) {
            String title = LocalizedStrings.errorLabel();
            String rankName = LocalizedStrings.getDriverRankName(washRank.get());
            DriverUtils.showErrorDialog(title, Settings.getLanguage().equals("deu")
                    ? "Waschen ist bei diesem Betrieb erst ab Rang " + rankName + " möglich!"
                    : (Settings.getLanguage().equals("cz")
                    ? "Umytí je možné od ranku " + rankName + "!"
                    : "Washing buses is only possible from rank " + rankName + " at this company!"));
            return;
        }
        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu")
                ? "Busse waschen ist bei diesem Betrieb für Mitarbeiter nur bei Inaktivität aller Betriebschefs möglich!"
                : "Washing buses is only possible for employees at this company when all company chiefs are inactive!");
    }

    /**
     * After confirmation, asks the server to pay all remaining instalments for this bus and
     * handles the reply codes below.
     */
    void payAllButtonActionPerformed(ActionEvent evt) {
        if (DriverUtils.askConfirm(LocalizedStrings.hintLabel(), LocalizedStrings.confirmPayAll())) {
            try {
                WebApiClient.orderSpecialOffer();
                switch (WebApiClient.postApi("aktion.php", "a=ratenKomplettBezahlen&betriebid=" + GameState.getBranchId() + "&fid=" + bus.getId(), true, true)) {
                    // On success the debt label, the hidden button and the bus's note are all set
                    // to zero, so a later sale subtracts no debt.
                    case "erfolgreich":
                        debtLabel.setText("0 €");
                        payAllButton.setVisible(false);
                        bus.setNote("0");
                        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), Settings.getLanguage().equals("deu")
                                ? "Die Raten wurden erfolgreich bezahlt."
                                : (Settings.getLanguage().equals("cz") ? "Splátky byly úspěšně zaplaceny." : "The rates were paid successfully."));
                        break;
                    // "f3" means not enough money and "kr" a missing permission; any other reply
                    // is ignored without a message.
                    case "f3":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                        break;
                    case "kr":
                        DriverUtils.showPermissionDenied();
                        break;
                    default:
                        break;
                }
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }

    /**
     * Flips the application flag held in wear: 1 becomes 0, and any other value becomes 1; the
     * label follows the new value.
     */
    void toggleApplicationBus() {
        if (bus.getWear() == 1) {
            bus.setWear(0);
            applicationValueLabel.setText(LocalizedStrings.noLabel());
            return;
        }
        bus.setWear(1);
        applicationValueLabel.setText(LocalizedStrings.yesLabel());
    }

    private javax.swing.JLabel applicationLabel;
    /**
     * Fields without private are accessed from other classes in this package.
     */
    javax.swing.JLabel applicationValueLabel;
    javax.swing.JLabel availabilityLabel;
    private javax.swing.JLabel availableLabel;
    private javax.swing.JLabel busLabel;
    private javax.swing.JLabel busValueLabel;
    javax.swing.JButton changeApplicationButton;
    javax.swing.JButton changePlateButton;
    javax.swing.JButton changeRepaintButton;
    private javax.swing.JButton closeButton;
    javax.swing.JLabel debtLabel;
    private javax.swing.JLabel defectsLabel;
    private javax.swing.JTextPane defectsPane;
    private javax.swing.JScrollPane defectsScrollPane;
    javax.swing.JButton driveButton;
    javax.swing.JProgressBar fuelBar;
    javax.swing.JButton payAllButton;
    private javax.swing.JLabel plateLabel;
    javax.swing.JLabel plateValueLabel;
    private javax.swing.JButton placeholderButton;
    javax.swing.JButton refuelButton;
    private javax.swing.JLabel repaintLabel;
    javax.swing.JLabel repaintValueLabel;
    private javax.swing.JButton repairButton;
    private javax.swing.JButton sellBusButton;
    private javax.swing.JLabel tourCountLabel;
    private javax.swing.JLabel unpaidLabel;
    private javax.swing.JButton washButton;
}
