/*
 * Singleton window in which the player picks a map, one of its lines and one of that line's tours,
 * and then commits to the tour as a spontaneous shift. startShift queues ShiftResetTask, which
 * clears the controls and starts ChronologyLoader; LoadCompleteTask then selects the first map,
 * fills the lines and shows the window. loadShift shows a loading entry and starts
 * TripListRefresher on a new thread, and toursByName ties the tour entries to Trip objects. The
 * continue handler checks the line's licence and whether the tour is already assigned, asks the
 * server whether the trip is still free, and on success stores the shift in GameState and opens
 * the depot.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;

import org.jdesktop.layout.GroupLayout;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.Settings;
import app.loader.Line;
import app.loader.MapManager;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

public class ShiftFrame extends JFrame {

    /**
     * Instance field initializers such as linesModel run before this body, so the models are
     * non-null here. The background panel is set before initComponents so that the layout is built
     * on it. The two list models installed by initComponents are then replaced.
     */
    private ShiftFrame() {
        setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\gruen.jpg")));
        initComponents();
        this.lineList.setModel(linesModel);
        this.tourList.setModel(toursModel);
    }
    /**
     * Created eagerly when the class initializes; getInstance returns this one window.
     */
    private static final ShiftFrame _instance = new ShiftFrame();
    /**
     * Frame given to startShift, which ShiftWindowListener shows again when this window closes; it
     * stays null if no frame was given.
     */
    JFrame parentFrame = null;

    public static ShiftFrame getInstance() {
        return _instance;
    }

    private void initComponents() {
        mapPromptLabel = new JLabel();
        mapCombo = new JComboBox();
        linePromptLabel = new JLabel();
        lineScroll = new JScrollPane();
        lineList = new JList();
        tourPromptLabel = new JLabel();
        tourScroll = new JScrollPane();
        tourList = new JList();
        continueButton = new JButton();
        warningLabel = new JLabel();

        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing disposes the window, and
        // ShiftWindowListener chooses which frame to show next.
        setDefaultCloseOperation(2);
        setTitle("Advanced Omnibus Driver (Example Games)");
        setResizable(false);
        addWindowListener(new ShiftWindowListener(this));

        // Font style 0 is Font.PLAIN and 1 is Font.BOLD; horizontal alignment 0 is
        // SwingConstants.CENTER.
        mapPromptLabel.setFont(new Font("Tahoma", 0, 16));
        mapPromptLabel.setHorizontalAlignment(0);
        // German default text; LoadCompleteTask replaces this and the other prompts with the
        // chosen language before the frame is shown.
        mapPromptLabel.setText("Auf welcher Karte möchtest du fahren?");

        mapCombo.setFont(new Font("Tahoma", 0, 18));
        // These four items are removed by ShiftResetTask before any real map names are added.
        mapCombo.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        mapCombo.addPopupMenuListener(new MapPopupListener(this));

        linePromptLabel.setFont(new Font("Tahoma", 0, 16));
        linePromptLabel.setHorizontalAlignment(0);
        linePromptLabel.setText("Auf welcher Linie möchtest du fahren?");

        lineList.setFont(new Font("Tahoma", 0, 14));
        lineList.setModel(new PlaceholderListModel6(this));
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so getSelectedIndex identifies the one
        // chosen line; the tour list below uses the same mode.
        lineList.setSelectionMode(0);
        lineList.addListSelectionListener(new RouteSelectionForwarder(this));
        lineScroll.setViewportView(lineList);

        tourPromptLabel.setFont(new Font("Tahoma", 0, 16));
        tourPromptLabel.setHorizontalAlignment(0);
        tourPromptLabel.setText("Welche Tour möchtest du übernehmen?");

        tourList.setFont(new Font("Tahoma", 0, 13));
        tourList.setModel(new PlaceholderListModel7(this));
        tourList.setSelectionMode(0);
        tourList.addListSelectionListener(new SecondSelectionForwarder(this));
        tourScroll.setViewportView(tourList);

        continueButton.setFont(new Font("Tahoma", 1, 16));
        continueButton.setText("Weiter zum Betriebshof");
        continueButton.addActionListener(new ActionForwarder(this));

        warningLabel.setFont(new Font("Tahoma", 1, 12));
        warningLabel.setForeground(new Color(255, 0, 51));
        warningLabel.setHorizontalAlignment(0);
        warningLabel.setText("Achtung! Bei dieser Tour würdest du mit Verspätung starten!");

        // In org.jdesktop GroupLayout, alignment 1 is LEADING and 2 is TRAILING; sizes -1 and -2
        // are DEFAULT_SIZE and PREFERRED_SIZE; a maximum of 32767 lets a component stretch;
        // addPreferredGap(0) adds a RELATED gap.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap()
                        .add(layout.createParallelGroup(1).add(tourScroll).add(linePromptLabel, -1, -1, 32767).add(2, lineScroll)
                                .add(2, mapCombo, 0, -1, 32767)
                                .add(layout.createSequentialGroup().add(mapPromptLabel, -2, 698, -2).add(0, 370, 32767))
                                .add(2, warningLabel, -1, -1, 32767).add(2, tourPromptLabel, -1, -1, 32767).add(2, continueButton, -1, -1, 32767))
                        .addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(1)
                .add(layout.createSequentialGroup().addContainerGap().add(mapPromptLabel).add(18, 18, 18).add(mapCombo, -2, -1, -2)
                        .add(42, 42, 42).add(linePromptLabel).add(18, 18, 18).add(lineScroll, -1, 276, 32767).add(18, 18, 18).add(tourPromptLabel)
                        .add(18, 18, 18).add(tourScroll, -2, 202, -2).addPreferredGap(0).add(warningLabel, -2, 20, -2).add(18, 18, 18)
                        .add(continueButton, -2, 54, -2).addContainerGap()));
        // pack sizes the window from the layout before setLocationRelativeTo(null) centres it on
        // the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Records the launching frame and defers the reset with invokeLater, so the reset runs on the
     * event thread after the current event finishes.
     */
    public final void startShift(JFrame launchedFrame) {
        this.parentFrame = launchedFrame;
        AppLogger.getMainLog().log("Spontane Schicht starten");

        SwingUtilities.invokeLater(new ShiftResetTask(this));
    }
    /**
     * Line names shown in lineList; a route without a licence carries a suffix built from
     * getNoLicenseText, and continueButtonActionPerformed checks for that suffix.
     */
    final DefaultListModel linesModel = new DefaultListModel();
    /**
     * Entries of tourList. The handlers look up the selected entry's text in toursByName, so an
     * entry with no key, such as the loading text, is ignored.
     */
    final DefaultListModel toursModel = new DefaultListModel();
    /**
     * Set by loadShift and cleared by ShiftResetTask; while it is true, lineListValueChanged does
     * not start another reload.
     */
    final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * A tour counts as available only if its plain text contains neither "NE" nor "232" as a
     * substring and the list holds that exact text. For example, plain text "1232" is rejected
     * even when it is listed.
     */
    public static boolean isTourAvailable(ArrayList availableShifts, Trip tour) {
        if (tour.toPlainText().contains("NE") || tour.toPlainText().contains("232")) {
            return false;
        }
        if (!availableShifts.contains(tour.toPlainText())) {
            return false;
        }

        return true;
    }

    /**
     * Locks the line list, drops the old tours, and shows a single loading entry before
     * TripListRefresher starts on its own thread. lastTourIndex goes back to -1, meaning no
     * next-day boundary.
     */
    final void loadShift() {
        loading.set(true);
        lineList.setEnabled(false);

        lastTourIndex = -1;
        toursModel.removeAllElements();
        toursModel.addElement(LocalizedStrings.loadingText());
        toursByName.clear();

        new Thread(new TripListRefresher(this)).start();
    }
    /**
     * First tourList index counted as the next day: committing a tour at or after it sets day mode
     * 2 and tomorrow's date, and -1 means there is no boundary.
     */
    int lastTourIndex = -1;
    /**
     * Maps each displayed tour text to its Trip.
     */
    final Map toursByName = new HashMap();

    /**
     * Clears the lines and tours, then lists the routes of the map named by the combo's selection.
     * If MapManager has no map of that name, it returns with both lists empty.
     */
    public final void loadLines() {
        linesModel.removeAllElements();
        toursModel.removeAllElements();

        // Callers must make sure the combo has a selection, because getSelectedItem().toString()
        // is called here without a null check.
        final MapSchedule map = MapManager.getInstance().findMap(this.mapCombo.getSelectedItem().toString());
        if (map == null) {
            return;
        }

        // With a game loaded, or for branch id "7", every route is listed as is. Otherwise the
        // server's list of lines the employee may drive decides which routes get the no-licence
        // suffix.
        if (GameState.isLoaded() || GameState.getBranchId().equals("7")) {
            for (Line route : (ArrayList<Line>) map.getRoutes()) {
                linesModel.addElement(route.getName());
            }
        } else {
            try {
                ArrayList shifts = WebApiClient.postApiList("anfordern.php", "a=mitarbeiterLinien" + "&betriebid=" + GameState.getBranchId() + "&map=" + WebApiClient.encodeParam(map.getName()), true);
                for (Line route : (ArrayList<Line>) map.getRoutes()) {
                    // For example, a route "5" that is missing from the reply is listed as "5 ("
                    // followed by the no-licence text and ")".
                    if (shifts.contains(route.getName())) {
                        linesModel.addElement(route.getName());
                    } else {
                        linesModel.addElement(route.getName() + " " + "(" + LocalizedStrings.getNoLicenseText() + ")");
                    }
                }
            } catch (IOException ex) {
                // A failed request is only logged, and the line list stays empty.
                Logger.getLogger(ShiftFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Skipped while loading is set, so selection events that arrive during a reload do not start a
     * second TripListRefresher.
     */
    static void lineListValueChanged(ShiftFrame frame, ListSelectionEvent evt) {
        if (!frame.loading.get()) {
            frame.loadShift();
        }
    }

    /**
     * Shows or hides the late-start warning for the selected tour. Nothing changes unless both
     * lists have a selection and the tour entry maps to a Trip, which the loading entry does not.
     */
    static void tourListValueChanged(ShiftFrame frame, ListSelectionEvent evt) {
        Trip tour;
        if (frame.lineList.getSelectedIndex() >= 0 && frame.tourList.getSelectedIndex() >= 0
                && (tour = (Trip) frame.toursByName.get(frame.toursModel.getElementAt(frame.tourList.getSelectedIndex()).toString())) != null) {
            // decide whether taking this tour would mean a late start
            boolean startsLater = tour.getStartTime().getMillis() - 180000L >= GameState.getAdjustedTime().getMillis();
            // Tours at or after lastTourIndex belong to the next day, so they cannot start late
            // unless lastTourIndex is -1.
            boolean afterLastTourIndex = frame.tourList.getSelectedIndex() >= frame.lastTourIndex;
            boolean noLastTourIndex = frame.lastTourIndex < 0;
            // When DriverUtils reports more than 60 minutes between the start time and the
            // adjusted time, the warning is hidden.
            if (DriverUtils.GetMinutesBetween(tour.getStartTime(), GameState.getAdjustedTime()) > 60.0) {
                frame.warningLabel.setVisible(false);
            } else {
                // Warns when the tour starts less than 180000 ms (3 minutes) after the adjusted
                // time and is not a next-day tour. For example, a start at 10:01 with an adjusted
                // time of 10:00 gives 9:58 < 10:00, so startsLater is false, and with
                // lastTourIndex -1 the warning shows.
                frame.warningLabel.setVisible(!startsLater && (!afterLastTourIndex || noLastTourIndex));
            }
        }
    }

    /**
     * Commits the selected tour. A line with the no-licence suffix or a tour marked as already
     * assigned produces an error dialog. The later checks end the method without a message when
     * they fail, and the server then decides whether the trip is still free.
     */
    static void continueButtonActionPerformed(ShiftFrame frame, ActionEvent evt) {
        if (frame.lineList.getSelectedIndex() >= 0 && frame.tourList.getSelectedIndex() >= 0) {
            if (frame.linesModel.getElementAt(frame.lineList.getSelectedIndex()).toString().contains(LocalizedStrings.getNoLicenseText())) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        Settings.getLanguage().equals("deu")
                                ? "Du kannst nur Linien fahren, für die deine Lizenz noch gültig ist.\nKaufe eine Lizenz im Büro ('" + LocalizedStrings.officeName() + "')."
                                : Settings.getLanguage().equals("cz")
                                        ? "Můžeš jezdit linky, u kterých máš koupenou licenci.\nKup licenci v tvé kanceláři ve ('" + LocalizedStrings.officeName() + "')."
                                        : "You can only drive on lines for which your licence is still valid.\nBuy a license in your office ('" + LocalizedStrings.officeName() + "').");
                return;
            }
            if (frame.toursModel.getElementAt(frame.tourList.getSelectedIndex()).toString().contains(LocalizedStrings.getAlreadyAssignedText())) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        Settings.getLanguage().equals("deu") ? "Die Tour ist bereits vergeben!"
                                : Settings.getLanguage().equals("cz") ? "Trasa je aktuálně přidělená!"
                                        : "The tour is already assigned!");
                return;
            }
            MapSchedule map;
            Trip tour;
            // The method returns silently if the tour entry carries the no-licence text, if the
            // map is missing or not up to date, or if the entry has no Trip, as with the loading
            // text.
            if (!frame.toursModel.getElementAt(frame.tourList.getSelectedIndex()).toString().contains(LocalizedStrings.getNoLicenseText())
                    && (map = MapManager.getInstance().findMap(frame.mapCombo.getSelectedItem().toString())) != null
                    && LocalizedStrings.isMapUpToDate(map)
                    && (tour = (Trip) frame.toursByName.get(frame.toursModel.getElementAt(frame.tourList.getSelectedIndex()).toString())) != null) {
                try {
                    // Picks the day before the request, because the request sends the date. For
                    // example, with lastTourIndex 4, index 4 or above means tomorrow with day mode
                    // 2, and index 3 means today with mode 1.
                    if (frame.tourList.getSelectedIndex() >= frame.lastTourIndex && frame.lastTourIndex >= 0) {
                        GameState.setDayMode(2);
                        GameState.setDate(DriverUtils.addDays(GameState.getStartDateCopy(), 1));
                    } else {
                        GameState.setDayMode(1);
                        GameState.setDate(GameState.getStartDateCopy());
                    }
                    // Only the reply "0" lets the commit go ahead; any other reply reloads the
                    // tours and shows the tour-snapped message.
                    if (WebApiClient.postApiText("anfordern.php", "a=tripSchonVergeben&map=" + WebApiClient.encodeParam(map.getName()) + "&dienstplan=" + WebApiClient.encodeParam(tour.toString())
                            + "&dienstplanDeutsch=" + WebApiClient.encodeParam(tour.toPlainText()) + "&betriebid=" + GameState.getBranchId()
                            + "&datum=" + DriverUtils.formatGermanDate(GameState.getDate()), true).equals("0")) {
                        // GameState must hold the map, the tour and the date before
                        // AddShiftRequestTask reads them to register the shift. That task runs on
                        // its own thread while the depot frame reloads and this window hides.
                        GameState.setCurrentBusiness(map);
                        GameState.setCurrentTeam(tour);
                        GameState.setStage(6);
                        GameState.setSpontaneousShift(true);
                        new Thread(new AddShiftRequestTask(frame)).start();
                        DepotFrame.getInstance().reloadDepots();
                        frame.setVisible(false);
                        return;
                    }
                    new Thread(new ReloadLinesTask(frame)).start();
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getTourSnappedMessage());
                } catch (IOException ex) {
                    // By this point the day mode and the date in GameState have already been
                    // changed.
                    DriverUtils.showNoConnectionMessage();
                }
            }
        }
    }

    /**
     * Not private, so the tasks and listeners in this package, such as LoadCompleteTask,
     * ShiftResetTask and MapPopupListener, can use these components directly.
     */
    javax.swing.JButton continueButton;
    public javax.swing.JComboBox mapCombo;
    javax.swing.JLabel mapPromptLabel;
    javax.swing.JLabel linePromptLabel;
    javax.swing.JLabel tourPromptLabel;
    javax.swing.JLabel warningLabel;
    javax.swing.JList lineList;
    javax.swing.JList tourList;
    private javax.swing.JScrollPane lineScroll;
    private javax.swing.JScrollPane tourScroll;

}
