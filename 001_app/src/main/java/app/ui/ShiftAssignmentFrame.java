/*
 * Builds a single window for assigning tours to one named player on one date, backed by a web API.
 * openForPlayer resets the shared static lists and the list models, then loads the player's
 * desired times, usable maps and the day's bus schedule from the server, starts two background
 * loaders and shows the window. Choosing a map fills the line list. Choosing a line fills the trip
 * list with trips that fit the desired time ranges and the remaining duration, and choosing a bus
 * records its shift id in busId. onAddTour and onDeleteTour post each change to the server and, on
 * success, update the tour table, the remaining minutes, usedTrips and the bus members together.
 */
package app.ui;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.layout.GroupLayout;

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
import app.text.LocalizedStrings;

/**
 * Only one frame exists, created eagerly in instance. The handlers at the end are static and take
 * that frame as an argument, while desired times, shifts and map entries live in static lists that
 * openForPlayer clears each time it opens a player.
 */
public class ShiftAssignmentFrame extends JFrame {
    private static final ShiftAssignmentFrame instance = new ShiftAssignmentFrame();
    /**
     * Holds ShiftDay values for the opened date. An entry whose from part has fewer than five
     * characters carries the desired duration in minutes, and the others are time ranges. The date
     * of the entry at index 0 is the date that later server calls and trip lookups use.
     */
    static ArrayList desiredTimes = new ArrayList();
    /**
     * ShiftEntry values parsed from the bus schedule response. Each keeps a members list of
     * assigned trip texts, which showShiftDetails prints and which onAddTour and onDeleteTour
     * edit.
     */
    private static ArrayList shifts = new ArrayList();
    /**
     * Read in steps of two by onMapSelected: a map name at an even index, followed by one of that
     * map's line names.
     */
    static ArrayList mapEntries = new ArrayList();
    private final DefaultListModel desiredTimesModel = new DefaultListModel();
    private final DefaultListModel mapModel = new DefaultListModel();
    final DefaultListModel lineModel = new DefaultListModel();
    final DefaultListModel tripModel = new DefaultListModel();
    private final DefaultListModel busModel = new DefaultListModel();
    /**
     * The constructor replaces this with the table's own model, so rows added through this field
     * appear in tourTable.
     */
    DefaultTableModel tourTableModel = new DefaultTableModel();
    /**
     * Id of the shift that matches the selected bus entry, or -1 when no entry matches.
     * showShiftDetails sets it, and onAddTour sends it as busid and edits shift members only when
     * it is 0 or more.
     */
    int busId = -1;
    /**
     * desiredDuration is the minute total parsed in openForPlayer. remainingDuration starts equal
     * to it, drops by each added trip's minutes and rises again when a tour is deleted.
     */
    int desiredDuration;
    int remainingDuration;
    String playerName = "";
    String date = "";
    /**
     * Trip texts already assigned while this frame is open, stored in Trip.toGermanLabels form.
     * updateTripList hides any trip whose toPlainText is in this list.
     */
    ArrayList usedTrips = new ArrayList();
    TableRowSorter tableSorter;
    public JButton addTourButton;
    private JButton closeButton;
    public JButton deleteTourButton;
    JLabel tripLabel;
    private JLabel busLabel;
    private JLabel remainingLabel;
    JLabel remainingValueLabel;
    private JLabel busUsageLabel;
    private JLabel notesLabel;
    private JLabel desiredTimesLabel;
    private JLabel playerNameLabel;
    private JLabel desiredDurationLabel;
    JLabel desiredDurationValueLabel;
    JLabel scheduleInfoLabel;
    private JLabel mapLabel;
    private JLabel lineLabel;
    private JList desiredTimesList;
    JList mapList;
    private JList lineList;
    JList tripList;
    JList busList;
    private JScrollPane desiredTimesScroll;
    private JScrollPane notesScroll;
    private JScrollPane mapScroll;
    private JScrollPane lineScroll;
    private JScrollPane tripScroll;
    private JScrollPane busScroll;
    private JScrollPane tourTableScroll;
    private JScrollPane shiftDetailsScroll;
    JTable tourTable;
    private JTextPane shiftDetailsPane;
    JTextPane notesPane;

    /**
     * Returns the single eagerly created frame; the private constructor allows no other.
     */
    public static ShiftAssignmentFrame getInstance() {
        return instance;
    }

    /**
     * The model swap, colours, renderers and sorter below all need the components that
     * initComponents creates, so it must run first.
     */
    private ShiftAssignmentFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        // These calls replace the models that initComponents installed, so the lists show the
        // models that openForPlayer fills.
        this.desiredTimesList.setModel(this.desiredTimesModel);
        this.mapList.setModel(this.mapModel);
        this.lineList.setModel(this.lineModel);
        this.tripList.setModel(this.tripModel);
        this.busList.setModel(this.busModel);
        this.desiredTimesList.setBackground(Settings.getValidColor());
        this.shiftDetailsPane.setBackground(Settings.getValidColor());
        DriverUtils.makeTextPaneTransparent(this.shiftDetailsPane, this.shiftDetailsScroll);
        DriverUtils.makeTextPaneTransparent(this.notesPane, this.notesScroll);
        DriverUtils.makeListTransparent(this.desiredTimesList, this.desiredTimesScroll);
        // One centred renderer is shared by all four columns; alignment 0 is
        // SwingConstants.CENTER.
        DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
        centerRenderer.setHorizontalAlignment(0);
        for (int columnIndex = 0; columnIndex < this.tourTable.getColumnCount(); columnIndex++) {
            this.tourTable.getColumnModel().getColumn(columnIndex).setCellRenderer(centerRenderer);
        }
        // These preferred widths weight the columns against each other, and the trip column, which
        // holds the longest text, gets the largest share.
        this.tourTable.getColumnModel().getColumn(0).setPreferredWidth(450);
        this.tourTable.getColumnModel().getColumn(1).setPreferredWidth(1400);
        this.tourTable.getColumnModel().getColumn(2).setPreferredWidth(500);
        this.tourTable.getColumnModel().getColumn(3).setPreferredWidth(100);
        this.tourTable.getTableHeader().setReorderingAllowed(false);
        // Without this reassignment the field would still point at the model from its initializer,
        // which the table never shows, and addRow calls would not appear.
        this.tourTableModel = (DefaultTableModel) this.tourTable.getModel();
        DefaultTableCellRenderer headerRenderer = (DefaultTableCellRenderer) this.tourTable.getTableHeader().getDefaultRenderer();
        headerRenderer.setHorizontalAlignment(0);
        // The sorter keeps rows ordered by the trip column text in ascending order. Because the
        // view order then differs from insertion order, onDeleteTour converts the selected view
        // row to a model row before reading cells.
        this.tableSorter = new TableRowSorter<>(this.tourTable.getModel());
        this.tourTable.setRowSorter(this.tableSorter);
        ArrayList sortKeys = new ArrayList();
        sortKeys.add(new RowSorter.SortKey(1, SortOrder.ASCENDING));
        this.tableSorter.setSortKeys(sortKeys);
        this.tableSorter.sort();
    }

    /**
     * Creates and lays out every component with fixed German texts, most of which openForPlayer
     * later replaces in the chosen language. The list models and table rows set here are
     * placeholders that the constructor and openForPlayer replace.
     */
    private void initComponents() {
        desiredTimesLabel = new JLabel();
        desiredTimesScroll = new JScrollPane();
        desiredTimesList = new JList();
        playerNameLabel = new JLabel();
        desiredDurationLabel = new JLabel();
        desiredDurationValueLabel = new JLabel();
        mapLabel = new JLabel();
        mapScroll = new JScrollPane();
        mapList = new JList();
        lineScroll = new JScrollPane();
        lineList = new JList();
        lineLabel = new JLabel();
        tripLabel = new JLabel();
        tripScroll = new JScrollPane();
        tripList = new JList();
        busLabel = new JLabel();
        busScroll = new JScrollPane();
        busList = new JList();
        addTourButton = new JButton();
        tourTableScroll = new JScrollPane();
        tourTable = new JTable();
        closeButton = new JButton();
        shiftDetailsScroll = new JScrollPane();
        shiftDetailsPane = new JTextPane();
        remainingLabel = new JLabel();
        remainingValueLabel = new JLabel();
        busUsageLabel = new JLabel();
        deleteTourButton = new JButton();
        notesScroll = new JScrollPane();
        notesPane = new JTextPane();
        notesLabel = new JLabel();
        scheduleInfoLabel = new JLabel();
        // 2 is WindowConstants.DISPOSE_ON_CLOSE.
        setDefaultCloseOperation(2);
        setTitle("Advanced Omnibus Driver (Example Studio)");
        setResizable(false);
        addWindowListener(new WindowClosingHandler(this));
        // Font style 0 is plain and 1 is bold. Selection mode 0, used for every list and the
        // table, is single selection, so getSelectedIndex and getSelectedValue refer to at most
        // one item.
        desiredTimesLabel.setFont(new Font("Tahoma", 0, 13));
        desiredTimesLabel.setText("Gewünschte Zeiten:");
        desiredTimesList.setFont(new Font("Tahoma", 0, 13));
        desiredTimesList.setModel(new ItemListModel(this));
        desiredTimesList.setSelectionMode(0);
        desiredTimesList.setOpaque(false);
        desiredTimesScroll.setViewportView(desiredTimesList);
        playerNameLabel.setFont(new Font("Tahoma", 0, 14));
        // openForPlayer overwrites this placeholder with the opened player's name.
        playerNameLabel.setText("Max");
        desiredDurationLabel.setFont(new Font("Tahoma", 0, 13));
        desiredDurationLabel.setText("Gewünschte Dauer:");
        desiredDurationLabel.setToolTipText("");
        desiredDurationValueLabel.setFont(new Font("Tahoma", 0, 13));
        desiredDurationValueLabel.setText("100 Minuten");
        mapLabel.setFont(new Font("Tahoma", 1, 15));
        mapLabel.setHorizontalAlignment(0);
        mapLabel.setText("Map");
        mapList.setModel(new ItemListModelCopy(this));
        mapList.setSelectionMode(0);
        mapList.addListSelectionListener(new PlayerSelectionListener(this));
        mapScroll.setViewportView(mapList);
        lineList.setModel(new PlaceholderListModelA(this));
        lineList.setSelectionMode(0);
        lineList.addListSelectionListener(new ListSelectionForwarder(this));
        lineScroll.setViewportView(lineList);
        lineLabel.setFont(new Font("Tahoma", 1, 15));
        lineLabel.setHorizontalAlignment(0);
        lineLabel.setText("Linie");
        tripLabel.setFont(new Font("Tahoma", 1, 15));
        tripLabel.setHorizontalAlignment(0);
        tripLabel.setText("Trip");
        tripList.setModel(new PlaceholderListModelB(this));
        tripList.setSelectionMode(0);
        tripList.addListSelectionListener(new TableSelectionListener(this));
        tripScroll.setViewportView(tripList);
        busLabel.setFont(new Font("Tahoma", 1, 15));
        busLabel.setHorizontalAlignment(0);
        busLabel.setText("Bus (optional)");
        busList.setModel(new PlaceholderListModelC(this));
        busList.setSelectionMode(0);
        busList.addListSelectionListener(new ScheduleSelectionListener(this));
        busScroll.setViewportView(busList);
        addTourButton.setFont(new Font("Tahoma", 1, 14));
        addTourButton.setText("Tour hinzufügen");
        addTourButton.addActionListener(new TourButtonListener(this));
        tourTable.setFont(new Font("Tahoma", 0, 12));
        // These four empty rows only fill the designer view. openForPlayer clears them with
        // setRowCount(0).
        tourTable.setModel(new EditableColumnTableModel(this,
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null},
                {null, null, null, null}}, new String[]{"Map", "Trip", "Bus", "Dauer"}));
        tourTable.setRowHeight(22);
        tourTable.setSelectionMode(0);
        tourTable.getTableHeader().setReorderingAllowed(false);
        tourTableScroll.setViewportView(tourTable);
        closeButton.setFont(new Font("Tahoma", 1, 15));
        closeButton.setText("Schließen");
        closeButton.addActionListener(new TourSecondaryActionListener(this));
        shiftDetailsPane.setEditable(false);
        shiftDetailsPane.setBorder(BorderFactory.createBevelBorder(0));
        shiftDetailsPane.setOpaque(false);
        shiftDetailsScroll.setViewportView(shiftDetailsPane);
        remainingLabel.setFont(new Font("Tahoma", 1, 14));
        remainingLabel.setText("Gewünschte Restdauer:");
        remainingLabel.setToolTipText("");
        remainingValueLabel.setFont(new Font("Tahoma", 1, 24));
        // updateTripList parses this label's text as an integer, so it has to hold plain digits.
        remainingValueLabel.setText("40");
        busUsageLabel.setFont(new Font("Tahoma", 1, 14));
        busUsageLabel.setHorizontalAlignment(0);
        busUsageLabel.setText("Bus Nutzung an diesem Tag");
        deleteTourButton.setFont(new Font("Tahoma", 0, 13));
        deleteTourButton.setText("Ausgewählte Tour löschen");
        deleteTourButton.addActionListener(new TourTertiaryActionListener(this));
        notesPane.setEditable(false);
        notesPane.setBorder(BorderFactory.createBevelBorder(0));
        notesPane.setFont(new Font("Tahoma", 0, 14));
        notesPane.setOpaque(false);
        notesScroll.setViewportView(notesPane);
        notesLabel.setFont(new Font("Tahoma", 1, 14));
        notesLabel.setHorizontalAlignment(0);
        notesLabel.setText("Anmerkungen vom Fahrer");
        scheduleInfoLabel.setFont(new Font("Tahoma", 0, 13));
        scheduleInfoLabel.setText("Einteilung wurde am 0000-00-00 um 00:00:00 Uhr vorgenommen.");
        scheduleInfoLabel.setToolTipText("");
        // In these groups, 1 and 2 select leading and trailing alignment and 3 selects baseline.
        // The size -1 is the default size and -2 the preferred size, 32767 lets a component
        // stretch, and addPreferredGap with 0 or 1 adds a related or unrelated gap.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the close button spans the full width. The top row puts the player name
        // and desired times beside the tour table. Below it, a left block holds the duration
        // labels, the map, line and bus lists side by side, and the trip list and add button
        // spanning them. A right block holds bus usage, notes and the delete button.
        layout.setHorizontalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap()
                .add(layout.createParallelGroup(1).add(closeButton, -1, -1, 32767)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(1, false).add(desiredTimesLabel).add(desiredTimesScroll, -1, 144, 32767).add(playerNameLabel, -1, -1, 32767))
                .addPreferredGap(1).add(tourTableScroll))
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(2, false)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().add(desiredDurationLabel).addPreferredGap(1).add(desiredDurationValueLabel, -2, 292, -2))
                .add(scheduleInfoLabel, -2, 410, -2)).addPreferredGap(0).add(remainingLabel).addPreferredGap(1).add(remainingValueLabel, -2, 153, -2))
                .add(1, addTourButton, -1, -1, 32767).add(1, tripScroll)
                .add(1,
                layout.createSequentialGroup()
                .add(layout.createParallelGroup(2, false).add(mapScroll, -1, 184, 32767).add(mapLabel, -1, -1, 32767))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(1, false).add(lineScroll, -1, 196, 32767).add(lineLabel, -1, -1, 32767))
                .add(18, 18, 18)
                .add(layout.createParallelGroup(1, false).add(busScroll, -1, 332, 32767).add(busLabel, -1, -1, 32767)))
                .add(tripLabel, -1, -1, 32767)).add(18, 18, 18)
                .add(layout.createParallelGroup(1).add(shiftDetailsScroll).add(busUsageLabel, -1, 459, 32767).add(notesScroll)
                .add(notesLabel, -1, 459, 32767).add(layout.createSequentialGroup().add(0, 0, 32767).add(deleteTourButton, -2, 250, -2)))))
                .addContainerGap()));
        // Vertically, the player name, desired times and tour table come first, then the duration
        // and remaining labels, then the list headers, the lists, the trip list and the add button
        // beside the shift details and notes, and the close button last.
        layout.setVerticalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap()
                .add(layout.createParallelGroup(2)
                .add(layout.createSequentialGroup().add(playerNameLabel).add(9, 9, 9).add(desiredTimesLabel).addPreferredGap(1)
                .add(desiredTimesScroll, -2, 118, -2)).add(tourTableScroll, -2, 171, -2)).addPreferredGap(0)
                .add(layout.createParallelGroup(1).add(2, remainingLabel, -1, -1, 32767).add(remainingValueLabel, -1, -1, 32767)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(1).add(deleteTourButton)
                .add(layout.createSequentialGroup().add(layout.createParallelGroup(3).add(desiredDurationLabel).add(desiredDurationValueLabel))
                .addPreferredGap(0).add(scheduleInfoLabel))).add(0, 0, 32767))).add(27, 27, 27)
                .add(layout.createParallelGroup(1).add(layout.createParallelGroup(3).add(busLabel).add(busUsageLabel))
                .add(layout.createParallelGroup(3).add(lineLabel).add(mapLabel))).add(18, 18, 18)
                .add(layout.createParallelGroup(2)
                .add(layout.createSequentialGroup()
                .add(layout.createParallelGroup(1, false).add(lineScroll, -1, 118, 32767).add(busScroll, -2, 0, 32767)
                .add(2, mapScroll, -2, 0, 32767)).add(17, 17, 17).add(tripLabel).addPreferredGap(1).add(tripScroll, -2, 163, -2)
                .add(12, 12, 12).add(addTourButton, -2, 35, -2))
                .add(layout.createSequentialGroup().add(shiftDetailsScroll, -2, 218, -2).addPreferredGap(1).add(notesLabel)
                .addPreferredGap(1).add(notesScroll, -2, 118, -2))).add(31, 31, 31).add(closeButton, -2, 50, -2).addContainerGap()));
        // pack sizes the window from the layout, and passing null to setLocationRelativeTo centres
        // it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Resets all per-player state and loads data on the calling thread, blocking on several
     * network requests before setVisible. The date argument is sent to the server as given. Later
     * code parses the date of the first desired-time entry with the pattern dd.MM.yyyy.
     */
    public final void openForPlayer(String player, String date) {
        // Each label uses German for "deu", Czech for "cz" and English for any other language
        // value.
        this.desiredTimesLabel.setText(Settings.getLanguage().equals("deu") ? "Gewünschte Zeiten:" : Settings.getLanguage().equals("cz") ? "Čas směny" : "Desired times:");
        this.desiredDurationLabel.setText(Settings.getLanguage().equals("deu") ? "Gewünschte Dauer:" : Settings.getLanguage().equals("cz") ? "Požadovaná doba trvání" : "Desired duration");
        this.lineLabel.setText(LocalizedStrings.lineLabel());
        this.busLabel.setText(Settings.getLanguage().equals("deu") ? "Bus (optional)" : Settings.getLanguage().equals("cz") ? "Autobus (optimální)" : "Bus (optionally)");
        this.busUsageLabel.setText(Settings.getLanguage().equals("deu") ? "Bus Nutzung an diesem Tag" : Settings.getLanguage().equals("cz") ? "Použité autobusy pro tento den" : "Bus usage on this day");
        this.remainingLabel.setText(Settings.getLanguage().equals("deu") ? "Gewünschte Restdauer:" : Settings.getLanguage().equals("cz") ? "Doba odpočinku:" : "Desired rest duration:");
        this.notesLabel.setText(Settings.getLanguage().equals("deu") ? "Anmerkungen vom Fahrer:" : Settings.getLanguage().equals("cz") ? "Poznámka od řidiče" : "Notes from driver");
        this.addTourButton.setText(Settings.getLanguage().equals("deu") ? "Tour hinzufügen" : Settings.getLanguage().equals("cz") ? "Přidat trasu" : "Add tour");
        this.closeButton.setText(LocalizedStrings.closeLabel());
        this.deleteTourButton.setText(Settings.getLanguage().equals("deu") ? "Ausgewählte Tour löschen" : Settings.getLanguage().equals("cz") ? "Odstranit tuto trasu" : "Delete selected tour");
        this.tourTable.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(LocalizedStrings.mapLabel());
        this.tourTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(LocalizedStrings.tripLabel());
        this.tourTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.busLabel());
        this.tourTable.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(Settings.getLanguage().equals("deu") ? "Dauer" : Settings.getLanguage().equals("cz") ? "Doba" : "Duration");
        // The static lists are cleared too, so entries from a previously opened player cannot
        // carry over into this one.
        desiredTimes.clear();
        shifts.clear();
        mapEntries.clear();
        this.usedTrips.clear();
        this.desiredTimesModel.removeAllElements();
        this.mapModel.removeAllElements();
        this.lineModel.removeAllElements();
        this.tripModel.removeAllElements();
        this.busModel.removeAllElements();
        // This first bus entry means no fixed bus. It matches no shift label, so selecting it
        // leaves busId at -1.
        this.busModel.addElement(LocalizedStrings.busLabel() + " " + LocalizedStrings.getFreeChoice());
        this.shiftDetailsPane.setText("");
        this.busId = -1;
        this.playerName = player;
        this.date = date;
        getInstance().setEnabled(false);
        this.tourTableModel.setRowCount(0);
        // A single placeholder row marks the table as loading. addTableRow checks row 0 for this
        // text and runs ClearTableTask before adding the first real row.
        this.tourTableModel.addRow(new Object[]{LocalizedStrings.loadingText(), "", "", ""});
        this.playerNameLabel.setText(player);
        try {
            // Each response line becomes one ShiftDay made of the opened date and the two halves
            // split on "#####". If the request fails, the no-connection message is shown and the
            // method returns before anything else loads or the window becomes visible.
            ArrayList<String> plannedResult = WebApiClient.postApiList("anfordern.php", "a=fahrerZeitFuerSchichten&spieler=" + WebApiClient.encodeParam(player, true) + "&betriebid=" + GameState.getBranchId() + "&datum=" + date, true);
            for (String entry : plannedResult) {
                String[] split = entry.split("#####");
                desiredTimes.add(new ShiftDay(date, split[0], split[1]));
            }
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
            return;
        }
        // a short value is the desired duration in minutes, longer ones are time ranges
        for (int i = 0; i < desiredTimes.size(); i++) {
            // Example: a from part of "90" has two characters and sets both durations to 90, while
            // "08:00" has five and counts as a range. If several short entries arrive, the last
            // one wins.
            if (((ShiftDay) desiredTimes.get(i)).getFrom().length() < 5) {
                this.desiredDuration = Integer.parseInt(((ShiftDay) desiredTimes.get(i)).getFrom());
                this.remainingDuration = this.desiredDuration;
            }
        }
        // ScheduleInfoFetcher runs on its own thread with the date and player while the rest of
        // this method continues.
        new Thread(new ScheduleInfoFetcher(this, date, player)).start();
        ArrayList entriesWithoutDuration = new ArrayList();
        for (int i2 = 0; i2 < desiredTimes.size(); i2++) {
            if (((ShiftDay) desiredTimes.get(i2)).getFrom().length() > 4) {
                // Ranges are shown as "from - to" strings and sorted as text, so they appear in
                // the string order of their from parts.
                entriesWithoutDuration.add(((ShiftDay) desiredTimes.get(i2)).getFrom() + " - " + ((ShiftDay) desiredTimes.get(i2)).getTo());
            }
        }
        Collections.sort(entriesWithoutDuration);
        for (int i3 = 0; i3 < entriesWithoutDuration.size(); i3++) {
            this.desiredTimesModel.addElement(entriesWithoutDuration.get(i3));
        }
        try {
            System.out.println(Boolean.valueOf(player.endsWith("\n")));
            // The map candidates are the player's installed addons plus the names from the licence
            // request. The merge skips names already present, so each name appears at most once.
            ArrayList installedAddons = DriverUtils.splitLines(WebApiClient.postApiText("anfordern.php", "a=installierteAddonsEinesSpielers&spieler=" + WebApiClient.encodeParam(player) + "&betriebid=" + GameState.getBranchId(), true));
            ArrayList addons = WebApiClient.postApiList("anfordern.php", "a=spielerMitarbeiterLizenzenMaps&spieler=" + WebApiClient.encodeParam(player) + "&betriebid=" + GameState.getBranchId(), true);
            Iterator it = addons.iterator();
            while (it.hasNext()) {
                String addon = (String) it.next();
                if (!installedAddons.contains(addon)) {
                    installedAddons.add(addon);
                }
            }
            String cmsExport = "";
            for (int i4 = 0; i4 < installedAddons.size(); i4++) {
                for (int i5 = 0; i5 < GameState.waitForMapUnits().size(); i5++) {
                    // An addon is listed only when a map unit with exactly the same name exists in
                    // GameState.waitForMapUnits().
                    if (((String) installedAddons.get(i4)).equals(((MapSchedule) GameState.waitForMapUnits().get(i5)).getName())) {
                        boolean found = true;
                        // branch 7 only offers the control-centre maps the player is allowed to drive
                        if (GameState.getBranchId().equals("7")) {
                            // The control-centre response is requested only while cmsExport is
                            // still empty, so a non-empty reply is reused for the later maps in
                            // this loop.
                            if (cmsExport.isEmpty()) {
                                cmsExport = WebApiClient.postApiText("anfordern.php", "a=leitstellenfahrtKarten&spieler=" + WebApiClient.encodeParam(player, true), true);
                            }
                            // Each of these three maps is kept only when the response equals the
                            // one code compared with it. Any other map name passes this check.
                            if ((((String) installedAddons.get(i4)).equals("X10 Berlin") && !cmsExport.equals("3")) || ((((String) installedAddons.get(i4)).equals("Städtedreieck 2") && !cmsExport.equals("2")) || (((String) installedAddons.get(i4)).equals("Ahlheim_Laurenzbach") && !cmsExport.equals("1")))) {
                                found = false;
                            }
                        }
                        if (found) {
                            this.mapModel.addElement(installedAddons.get(i4));
                            try {
                                // The routes of each listed map are refreshed for the date of the
                                // first desired-time entry. A parse failure is logged and the map
                                // still stays in the list.
                                MapManager.getInstance().findMap((String) installedAddons.get(i4)).refreshRoutes(new SimpleDateFormat("dd.MM.yyyy").parse(((ShiftDay) desiredTimes.get(0)).getDate()));
                            } catch (ParseException ex) {
                                Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                }
            }
            try {
                ArrayList schedule = WebApiClient.postApiList("anfordern.php", "a=busSchichtplanInfos2&betriebid=" + GameState.getBranchId() + "&datum=" + ((ShiftDay) desiredTimes.get(0)).getDate(), true);
                // pairs of id and bus until a "#" marker, then pairs of "id name" and assigned trip
                int splitIndex = 0;
                // The marker is looked for only in the second slot of each pair, so it has to sit
                // at an odd index. Example: "5", "A#####B", "0", "#", "5 N", "T" adds shift 5 from
                // the first pair. At the next pair it sees "#" at index 3 without reading "0", and
                // the second part starts at "5 N".
                int j = 0;
                while (true) {
                    if (j >= schedule.size()) {
                        break;
                    } else if (schedule.get(j + 1).equals("#")) {
                        splitIndex = j + 1;
                        break;
                    } else {
                        int shiftId = Integer.parseInt((String) schedule.get(j));
                        String[] split2 = ((String) schedule.get(j + 1)).split("#####");
                        shifts.add(new ShiftEntry(shiftId, split2[0], split2[1]));
                        j += 2;
                    }
                }
                // The second part reads pairs again: an "id name" string split at its first space,
                // and a trip text appended to the members of the shift with that id and name. An
                // exception in one pair, such as a missing space or a non-numeric id, is caught,
                // so the remaining pairs are still read.
                for (int j2 = splitIndex + 1; j2 < schedule.size(); j2 += 2) {
                    try {
                        String shiftId2 = ((String) schedule.get(j2)).substring(0, ((String) schedule.get(j2)).indexOf(" "));
                        ShiftEntry shift = findShift(((String) schedule.get(j2)).substring(((String) schedule.get(j2)).indexOf(" ") + 1), Integer.parseInt(shiftId2));
                        if (shift != null) {
                            shift.getMembers().add(schedule.get(j2 + 1));
                        } else {
                            System.out.println("null");
                        }
                    } catch (Exception e2) {
                        System.err.println("null");
                    }
                }
            } catch (IOException e3) {
                Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, e3);
            }
            // Only shifts whose name is among the player's addons or licences are offered as
            // buses. Each is labelled "date name", which is the same label that showShiftDetails
            // matches against.
            for (int i6 = 0; i6 < shifts.size(); i6++) {
                if (installedAddons.contains(((ShiftEntry) shifts.get(i6)).getName())) {
                    this.busModel.addElement(((ShiftEntry) shifts.get(i6)).getDate() + " " + ((ShiftEntry) shifts.get(i6)).getName());
                }
            }
        } catch (IOException ex2) {
            Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, ex2);
        }
        new Thread(new ShiftLoader(this, player)).start();
        setVisible(true);
        // The tutorial is shown only while its marker file is missing. Writing an empty list to
        // that file right afterwards makes later openings skip it.
        if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("tutorialSchichteinteilung.aod"))) {
            TutorialFrame.getInstance().showDialog();
            TutorialFrame.getInstance().setTutorialText(Settings.getLanguage().equals("deu") ? "Dieses Formular sieht auf den ersten Blick sehr komplex aus, aber es sehr simpel und effizient aufgebaut. Oben links siehst du erstmal, welchem Spieler du gerade eine Schicht zuteilst, seine gewünschte Zeiten und gewünschte Dauer. Rechts daneben in der Tabelle siehst du welche Schichten er bereits hat und wie viel Zeit noch übrig bleibt bis seine gewünschte Dauer erreicht ist.\nVersuche diese Zeiten auch wirklich einzuhalten, da sonst eine Unzufriedenheit deiner Angestellten entstehen wird.\n\nIm unteren Teil des Formulars kannst du neue Touren hinzufügen. Wähle dazu erst die Map, dann die Linie und den Trip (es werden nur Maps, Linien und Busse angezeigt, die der Spieler installiert hat).\nEin Bus muss nur optional zugewiesen werden. Achte dabei darauf, dass der Bus zu dieser Zeit nicht schon für eine andere Schicht eingetragen ist, dies siehst du auf der rechten Seite unter der Bus Nutzung an diesem Tag. Wenn kein Bus eingetragen wird, kann sich der Spieler selbst einen raussuchen.\nSobald du alles ausgewählt hast, kannst du auf Tour hinzufügen klicken und sämtliche Daten aktualisieren sich. Klicke sobald du mit deinem zugewiesenen Schichtplan zufrieden bist auf Speichern." : Settings.getLanguage().equals("cz") ? "Tento formulář vypadá na první pohled velice složitě. Veprostřed levé strany můžeš vidět hráče, kteří si dali směnu a  jejich přizaený čas a jejich trvání. Napravo můžeš vidět směny, které jsou už přiřazené a kolik času zbývá do jejich trvání. \nZkuste se doopravdy poprat s jejich časem, nebo budou zaměstnanci nespokojeni. \n\nV nižší části můžeš přidávat nové trasy. nejdřív vyber mapu, pak linku a trasu (Jenom mapy, které má hráč nainstalované). \nBus si vyberte optimálně. Dávejte pozor, aby tento autobus nebyl přizanený ve stejný na jinou směnu! Toto můžeš vidět na pravé straně pod autobusem.Pokud není přidělen, tak zaměstnanec má volný výběr. \nPokud jsi vše již nastavil, klikni na přidat jízdu a zaměstnanec se vše doví. Klikni na Uložit jen pokud je doopravdy vše nastavené." : "This form looks at first sight very complex, but is built very simple and efficient. At the top left you see, which player, you are allocating a shift, his desired times and desired duration. To the right in the table you see which shifts he has already been assigned and how much time still remains until his desired duration is reached. \nTry to really attempt this time, as otherwise a dissatisfaction of your employees will occur. \n\nIn the lower part of the form, you can add new routes. First choose the map, then the line and the trip (Only maps, lines and buses are shown that the player has installed). \nA bus can be assigned optionally. Pay attention that the bus at this time is not already registered for another shift. You can see this on the right side under the bus usage of that day. If no bus is entered, the player can take the bus he wants. \nOnce you've selected everything you can click on the Add tour button and all data gets updated. Click once you're satisfied with your assigned shift schedule on Save.");
            DriverUtils.writeLines(new ArrayList(), DriverUtils.resolveAppPath("tutorialSchichteinteilung.aod"));
        }
    }

    /**
     * Adds one tour row and returns its length in minutes. When player is not the player this
     * frame was opened for, no row is added and 0 is returned. The trip text is read as a start
     * before " - " and an end between " - " and " (". If parsing fails, the error is logged and
     * the row gets duration 0.
     */
    final int addTableRow(String mapName, String trip, String bus, String player) {
        int duration = 0;
        try {
            GameTime start = new GameTime(trip.substring(0, trip.indexOf(" - ")));
            GameTime end = new GameTime(trip.substring(trip.indexOf(" - ") + 3, trip.indexOf(" (")));
            // End times not before the start give the plain difference in whole minutes. Example:
            // if the end is 83,700,000 ms before the start, adding one day of 86,400,000 ms leaves
            // 2,700,000 ms, so the row shows 45.
            if (end.getMillis() >= start.getMillis()) {
                duration = (int) ((end.getMillis() - start.getMillis()) / 60000);
            } else {
                // trip runs past midnight
                duration = (int) (((end.getMillis() - start.getMillis()) + 86400000) / 60000);
            }
        } catch (Exception e) {
            AppLogger.getMainLog().log("Dispo Fehler: " + e.getLocalizedMessage());
        }
        if (this.playerName.equals(player)) {
            // invokeAndWait blocks until ClearTableTask has run on the event dispatch thread, so
            // the placeholder is handled before the row below is added. invokeAndWait throws an
            // Error when it is called on the event dispatch thread itself.
            if (this.tourTable.getValueAt(0, 0).equals(LocalizedStrings.loadingText())) {
                try {
                    SwingUtilities.invokeAndWait(new ClearTableTask(this));
                } catch (InterruptedException | InvocationTargetException ex) {
                    Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            // Here the duration is stored as a String, while onAddTour stores an Integer;
            // onDeleteTour reads either one through toString.
            this.tourTableModel.addRow(new Object[]{mapName, trip, bus, String.valueOf(duration)});
            return duration;
        }
        return 0;
    }

    /**
     * Rebuilds the trip list for the selected map and line on the date of the first desired-time
     * entry. A trip is offered when DriverUtils.isBetweenCompatible accepts it for some range
     * entry, its minutes are strictly below the number in remainingValueLabel, and it is not in
     * usedTrips. Example: with 40 in the label, a 40-minute trip is left out and a 39-minute trip
     * is kept.
     */
    final void updateTripList() {
        if (this.lineList.getSelectedIndex() < 0) {
            return;
        }
        this.tripModel.removeAllElements();
        this.tripLabel.setText(LocalizedStrings.tripLabel());
        MapSchedule schedule = MapManager.getInstance().findMap(this.mapList.getSelectedValue().toString());
        Line route = schedule.findRoute(this.lineList.getSelectedValue().toString());
        ArrayList entries = new ArrayList();
        try {
            List trips = route.getTripsOn(new SimpleDateFormat("dd.MM.yyyy").parse(((ShiftDay) desiredTimes.get(0)).getDate()));
            for (Object obj : trips) {
                Trip trip = (Trip) obj;
                for (int i = 0; i < desiredTimes.size(); i++) {
                    if (((ShiftDay) desiredTimes.get(i)).getFrom().length() > 4) {
                        try {
                            boolean inRange = DriverUtils.isBetweenCompatible(((ShiftDay) desiredTimes.get(i)).getFrom(), ((ShiftDay) desiredTimes.get(i)).getTo(), trip.getStartTimeString(), trip.getEndTimeString());
                            // The limit comes from the label text, not from remainingDuration. If
                            // that text is not an integer, the NumberFormatException is swallowed
                            // and the trip is skipped for this range.
                            boolean canDrive = trip.getDurationMinutes() < Integer.parseInt(this.remainingValueLabel.getText());
                            boolean hasntDrivenYet = !this.usedTrips.contains(trip.toPlainText());
                            if (inRange && canDrive && hasntDrivenYet) {
                                entries.add(trip.toString());
                            }
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        } catch (ParseException ex) {
            Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Matching trips are sorted as strings. An empty result disables addTourButton and puts
        // two explanatory lines in the trip list instead of trips.
        if (entries.size() > 0) {
            Collections.sort(entries);
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                this.tripModel.addElement((String) it.next());
            }
            this.addTourButton.setEnabled(true);
            return;
        }
        this.addTourButton.setEnabled(false);
        this.tripModel.addElement(LocalizedStrings.getNoMatchingTripMessage());
        this.tripModel.addElement(Settings.getLanguage().equals("deu") ? "Entweder fährt diese Linie zu den Wunschzeiten nicht, oder die gewünschte Gesamtdauer würde überschritten werden." : Settings.getLanguage().equals("cz") ? "Buď tato linka nejezdí v určeným časem, nebo je překročena doba trvání." : "Either this line doesn't drive at your desired times, or the desired total duration is exceeded.");
    }

    /**
     * Shows the members of every shift whose "date name" label equals the selected bus entry,
     * sorted and separated by blank lines, and sets busId to the id of the last such shift. With
     * no match, which includes the free-choice entry and no selection, the pane stays empty and
     * busId stays -1.
     */
    final void showShiftDetails() {
        this.shiftDetailsPane.setText("");
        this.busId = -1;
        for (int i = 0; i < shifts.size(); i++) {
            if ((((ShiftEntry) shifts.get(i)).getDate() + " " + ((ShiftEntry) shifts.get(i)).getName()).equals(this.busList.getSelectedValue())) {
                // Members are copied into a new list before sorting, so the shift's own member
                // order is left as it was.
                ArrayList sorted = new ArrayList();
                Iterator it = ((ShiftEntry) shifts.get(i)).getMembers().iterator();
                while (it.hasNext()) {
                    String member = (String) it.next();
                    sorted.add(member);
                }
                Collections.sort(sorted);
                Iterator it2 = sorted.iterator();
                while (it2.hasNext()) {
                    this.shiftDetailsPane.setText(this.shiftDetailsPane.getText() + ((String) it2.next()) + "\n\n");
                }
                this.busId = ((ShiftEntry) shifts.get(i)).getId();
            }
        }
    }

    /**
     * Collects every shift entry whose getName equals name, in list order. The result is a new
     * list, empty when nothing matches; onDeleteTour passes the bus name it read from the table.
     */
    static List shiftsForPlayer(String name) {
        List result = new ArrayList();
        Iterator it = shifts.iterator();
        while (it.hasNext()) {
            ShiftEntry shiftEntry = (ShiftEntry) it.next();
            if (shiftEntry.getName().equals(name)) {
                result.add(shiftEntry);
            }
        }
        return result;
    }

    /**
     * Returns the first entry that has both the given name and the given id, or null.
     * openForPlayer uses it to attach trips to shifts while parsing the schedule.
     */
    private static ShiftEntry findShift(String shiftName, int shiftId) {
        Iterator it = shifts.iterator();
        while (it.hasNext()) {
            ShiftEntry entry = (ShiftEntry) it.next();
            if (entry.getName().equals(shiftName) && entry.getId() == shiftId) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns the first entry whose getName equals shiftKey and whose getLabel ends with
     * shiftName, or null. onAddTour passes the part of the bus label after the first space as
     * shiftKey and the part before it as shiftName.
     */
    static ShiftEntry findShiftByKey(String shiftKey, String shiftName) {
        Iterator it = shifts.iterator();
        while (it.hasNext()) {
            ShiftEntry entry = (ShiftEntry) it.next();
            if (entry.getName().equals(shiftKey) && entry.getLabel().endsWith(shiftName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Reloads ShiftFrame2 and then hides this frame, the same steps as onCloseClicked.
     */
    static void onWindowClosing(ShiftAssignmentFrame frame, WindowEvent event) {
        ShiftFrame2.getInstance().reload();
        frame.setVisible(false);
    }

    /**
     * Clears the lines and trips, then fills the line list. Outside branch 7 the lines come from
     * mapEntries pairs whose map name equals the selection. In branch 7 they come from the map's
     * routes refreshed for frame.date. An outdated map stops the fill and shows the install
     * message in the trip list, and an empty line list shows the no-licence message there.
     */
    static void onMapSelected(ShiftAssignmentFrame frame, ListSelectionEvent event) {
        if (frame.mapList.getSelectedIndex() < 0) {
            return;
        }
        frame.tripLabel.setText(LocalizedStrings.tripLabel());
        frame.lineModel.removeAllElements();
        frame.tripModel.removeAllElements();
        if (!GameState.getBranchId().equals("7")) {
            // mapEntries holds pairs of map name and line name
            for (int i = 0; i < mapEntries.size(); i += 2) {
                // The up-to-date check repeats for each matching pair, and the first failing check
                // returns before that pair's line is added.
                if (((String) mapEntries.get(i)).equals(frame.mapList.getSelectedValue())) {
                    MapSchedule schedule = MapManager.getInstance().findMap((String) mapEntries.get(i));
                    if (!LocalizedStrings.isMapUpToDate(schedule)) {
                        frame.tripModel.addElement(LocalizedStrings.getInstallLatestMapMessage());
                        return;
                    }
                    frame.lineModel.addElement(mapEntries.get(i + 1));
                }
            }
        } else {
            MapSchedule schedule = MapManager.getInstance().findMap(frame.mapList.getSelectedValue().toString());
            // frame.date is the date string passed to openForPlayer, parsed by
            // DriverUtils.parseGermanDate. The routes are refreshed before they are read, so they
            // belong to that date.
            schedule.refreshRoutes(DriverUtils.parseGermanDate(frame.date));
            List lines = schedule.getRoutes();
            if (!LocalizedStrings.isMapUpToDate(schedule)) {
                frame.tripModel.addElement(LocalizedStrings.getInstallLatestMapMessage());
                return;
            }
            for (Object line : lines) {
                frame.lineModel.addElement(((Line) line).getName());
            }
        }
        // Returning here keeps the trip list empty when lines exist, so the message below appears
        // only when no line was added.
        if (frame.lineModel.size() > 0) {
            return;
        }
        frame.tripModel.addElement(Settings.getLanguage().equals("deu") ? "Spieler hat keine Lizenz auf dieser Map" : Settings.getLanguage().equals("cz") ? "Uživatel nemá žádnou licenci pro tuto mapu" : "User has no license on this map");
    }

    /**
     * Every line selection rebuilds the trip list through updateTripList.
     */
    static void onLineSelected(ShiftAssignmentFrame frame, ListSelectionEvent event) {
        frame.updateTripList();
    }

    /**
     * A selection disables the trip list and the whole frame before LoadTourStatsTask starts on a
     * new thread, so no further selection can start a second task while they stay disabled. A
     * cleared selection, such as after removeAllElements, only resets the trip label.
     */
    static void onTripSelected(ShiftAssignmentFrame frame, ListSelectionEvent event) {
        if (frame.tripList.getSelectedIndex() >= 0) {
            frame.tripList.setEnabled(false);
            frame.setEnabled(false);
            new Thread(new LoadTourStatsTask(frame)).start();
            return;
        }
        frame.tripLabel.setText(LocalizedStrings.tripLabel());
    }

    static void onBusSelected(ShiftAssignmentFrame frame, ListSelectionEvent event) {
        frame.showShiftDetails();
    }

    /**
     * Does nothing unless both a map and a trip are selected. The tour is posted with busId and
     * the date of the first desired-time entry. The replies "f1" and "f2" show errors, and any
     * other reply counts as success.
     */
    static void onAddTour(ShiftAssignmentFrame frame, ActionEvent event) {
        if (frame.mapList.getSelectedIndex() >= 0 && frame.tripList.getSelectedIndex() >= 0) {
            try {
                switch (WebApiClient.postApiText("aktion.php", "a=dienstplanHinzufuegen&spieler=" + WebApiClient.encodeParam(frame.playerName) + "&map=" + WebApiClient.encodeParam(frame.mapList.getSelectedValue().toString()) + "&dienstplan=" + WebApiClient.encodeParam(frame.tripList.getSelectedValue().toString()) + "&betriebid=" + GameState.getBranchId() + "&busid=" + String.valueOf(frame.busId) + "&datum=" + WebApiClient.encodeParam(((ShiftDay) desiredTimes.get(0)).getDate()) + "&spontan=0", true)) {
                    case "f1":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.tourNotAddedMessage());
                        break;
                    case "f2":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.actionFailedMessage());
                        break;
                    default: {
                        // On success, the selected trip is looked up again on the map for that
                        // date to get its duration. Example: 120 remaining and a 45-minute trip
                        // leave 75 in remainingDuration and in the label, which the trip filter
                        // then reads.
                        Trip trip = MapManager.getInstance().findMap(frame.mapList.getSelectedValue().toString()).findDeparture(frame.tripList.getSelectedValue().toString(), ((ShiftDay) desiredTimes.get(0)).getDate());
                        String bus;
                        if (frame.busList.getSelectedIndex() >= 0) {
                            bus = frame.busList.getSelectedValue().toString();
                        } else {
                            bus = LocalizedStrings.busLabel() + " " + LocalizedStrings.getFreeChoice();
                        }
                        frame.tourTableModel.addRow(new Object[]{frame.mapList.getSelectedValue().toString(), frame.tripList.getSelectedValue().toString(), bus, Integer.valueOf(trip.getDurationMinutes())});
                        frame.remainingDuration -= trip.getDurationMinutes();
                        frame.remainingValueLabel.setText(String.valueOf(frame.remainingDuration));
                        // Stored in Trip.toGermanLabels form; onDeleteTour removes it with the
                        // same conversion.
                        frame.usedTrips.add(Trip.toGermanLabels(frame.tripList.getSelectedValue().toString()));
                        if (frame.busId >= 0) {
                            String selectedBus = frame.busList.getSelectedValue().toString();
                            // The text before the first space is the date part, and the rest is
                            // the name. This reverses the "date name" label built in openForPlayer.
                            String busKey = selectedBus.substring(0, selectedBus.indexOf(" "));
                            findShiftByKey(selectedBus.substring(selectedBus.indexOf(" ") + 1), busKey).getMembers().add(frame.tripList.getSelectedValue().toString());
                        }
                        // The trip is removed from the list at once, so it cannot be picked again
                        // before the list is rebuilt.
                        frame.tripModel.removeElement(frame.tripList.getSelectedValue().toString());
                        break;
                    }
                }
                // These run after error replies too, so the trip list and shift details are
                // rebuilt whatever the server answered.
                frame.updateTripList();
                frame.showShiftDetails();
                return;
            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();
                Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, e);
                return;
            }
        }
    }

    static void onCloseClicked(ShiftAssignmentFrame frame, ActionEvent event) {
        ShiftFrame2.getInstance().reload();
        frame.setVisible(false);
    }

    /**
     * Removes the selected tour on the server and, when the server reports success, removes it
     * locally too. The bus sent is the name part of the row's bus cell, or -1 when no fixed bus
     * was chosen. Any exception, including a failed request, is logged and ends the method.
     */
    static void onDeleteTour(ShiftAssignmentFrame frame, ActionEvent event) {
        try {
            // With no selected row, getSelectedRow is -1 and convertRowIndexToModel throws
            // IndexOutOfBoundsException. The outer catch logs it, so nothing is sent.
            int modelRow = frame.tableSorter.convertRowIndexToModel(frame.tourTable.getSelectedRow());
            String busName;
            try {
                // Example: a bus cell "A B" gives "B". A cell with no space makes substring(-1)
                // throw, and busName becomes empty.
                String busCell = frame.tourTableModel.getValueAt(modelRow, 2).toString();
                busName = busCell.substring(busCell.indexOf(" ")).trim();
            } catch (Exception e) {
                busName = "";
            }
            // no bus assigned
            if (busName.equals("") || busName.contains(LocalizedStrings.getFreeChoice())) {
                busName = "-1";
            }
            String response = WebApiClient.postApiText("aktion.php", "a=dienstplanEntfernen&spieler=" + WebApiClient.encodeParam(frame.playerName, true) + "&map=" + WebApiClient.encodeParam(frame.tourTableModel.getValueAt(modelRow, 0).toString(), true) + "&dienstplan=" + WebApiClient.encodeParam(frame.tourTableModel.getValueAt(modelRow, 1).toString(), true) + "&betriebid=" + GameState.getBranchId() + "&busname=" + WebApiClient.encodeParam(busName, true) + "&datum=" + WebApiClient.encodeParam(((ShiftDay) desiredTimes.get(0)).getDate()), true);
            // "erfolgreich" marks success and "kr" a permission refusal; any other reply shows the
            // generic failure message.
            if (response.equals("erfolgreich")) {
                if (!busName.equals("-1")) {
                    // Every shift with that name loses the trip text, so shifts on different dates
                    // that share a bus name are all updated.
                    for (Object entry : shiftsForPlayer(busName)) {
                        ((ShiftEntry) entry).getMembers().remove(frame.tourTableModel.getValueAt(modelRow, 1).toString());
                    }
                }
                frame.showShiftDetails();
                // Example: 75 remaining and a 45-minute row give 120 again. The row is removed
                // last because the cells read above come from it.
                frame.remainingDuration += Integer.parseInt(frame.tourTableModel.getValueAt(modelRow, 3).toString());
                frame.remainingValueLabel.setText(String.valueOf(frame.remainingDuration));
                System.out.println(frame.tourTableModel.getValueAt(modelRow, 1).toString());
                if (frame.usedTrips.size() > 0) {
                    frame.usedTrips.remove(Trip.toGermanLabels(frame.tourTableModel.getValueAt(modelRow, 1).toString()));
                }
                frame.tourTableModel.removeRow(modelRow);
            } else if (response.equals("kr")) {
                DriverUtils.showPermissionDenied();
            } else {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.actionFailedMessage());
            }
            // The trip list is rebuilt after any reply, so a freed trip and the raised remaining
            // minutes show up in it.
            frame.updateTripList();
            return;
        } catch (Exception e) {
            Logger.getLogger(ShiftAssignmentFrame.class.getName()).log(Level.SEVERE, null, e);
            return;
        }
    }
}
