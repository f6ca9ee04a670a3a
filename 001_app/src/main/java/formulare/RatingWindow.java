/*
 * Shows the results window that appears after a trip, as a single eagerly created Swing frame. It
 * holds a 16-row statistics table beside map and bus rating sliders and comment boxes. loadResults
 * checks the trip length and the connection, builds a RecordSummary from TripStats, and queues
 * ResultTableFiller to fill the table. It then pre-fills any earlier ratings from the web API.
 * closeButtonActionPerformed reads fixed table rows, caps the points and sends results and ratings
 * to the server according to GameState.getStage(), then may call shutdown. The table must
 * therefore be filled before the close button is used, and the row order built in initComponents
 * is the contract for the row indices read on close.
 */
package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.ImagePanel;
import app.RequestWatcher;
import app.Settings;
import app.loader.MapManager;
import app.loader.RecordSummary;
import app.loader.TripStats;
import app.text.LocalizedStrings;
import app.ui.MinimapWindow;
import app.ui.OpacityWindow;
import app.ui.TripResultFrame;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public class RatingWindow extends javax.swing.JFrame {

    /**
     * Created when the class loads; the private constructor makes getInstance the only way to
     * reach the frame.
     */
    static private final RatingWindow instance = new RatingWindow();
    String comment = "";
    /**
     * Score read by the close handler, which caps it at half the trip duration in seconds and then
     * sends it as the punkte parameter of the ratings request.
     */
    int points = 0;
    /**
     * Only stored and returned through setStage/getStage; every branch in this class tests
     * GameState.getStage() instead.
     */
    int stage = 0;
    /**
     * Epoch milliseconds of the trip start, shared statically with other classes. A value below 1
     * counts as unset, and the close handler then copies LoadingFrame2.tripStartTime. After
     * submission the handler resets it to the current time, so the next trip is timed from that
     * moment.
     */
    public static AtomicLong startTime = new AtomicLong(0);
    /**
     * Appended unencoded as the fahrstil parameter of both result requests; empty unless changed
     * elsewhere.
     */
    String driveStyle = "";

    public static RatingWindow getInstance() {
        return instance;
    }

    /**
     * The image panel has to become the content pane before initComponents, because the
     * GroupLayout built there is attached to getContentPane() and would otherwise lay out on the
     * default pane.
     */
    private RatingWindow() {
        this.setContentPane(new ImagePanel(DriverUtils.resolveAppPath("res\\blau.jpg")));
        initComponents();
        // Gives the sliders the configured background so they match the image panel; this runs
        // after initComponents because the sliders don't exist before it.
        mapSlider.setBackground(Settings.getBackgroundColor());
        busSlider.setBackground(Settings.getBackgroundColor());
        // Locks the widths of the label, count and points columns so the preferred widths below
        // hold; column 0 gets the widest share for the row labels.
        for (int i = 0; i < 3; i++) {
            statsTable.getColumnModel().getColumn(i).setResizable(false);
        }
        statsTable.getColumnModel().getColumn(0).setPreferredWidth(100);
        statsTable.getColumnModel().getColumn(1).setPreferredWidth(30);
        statsTable.getColumnModel().getColumn(2).setPreferredWidth(30);
        statsTable.getTableHeader().setReorderingAllowed(false);
    }

    /**
     * Writes marker files into the game directory, removes config and text files, restores packed
     * files, reopens the startup frame and hides the trip windows. All steps run in one try block,
     * so the first exception skips every later step, including hiding the windows, and is only
     * logged.
     */
    public final void shutdown() {
        try {
            DriverUtils.createEmptyListFile(Settings.getGamePath()
                    + "buttonenable.anfrage");
            DriverUtils.deleteFile(Settings.getGamePath()
                    + "closecheck");
            DriverUtils.createEmptyListFile(Settings.getGamePath()
                    + "closenow");
            DriverUtils.createEmptyListFile(Settings.getGamePath()
                    + "beenden.anfrage");
            DriverUtils.deleteFile(Settings.getGamePath()
                    + "blitzer.cfg");
            DriverUtils.deleteFile(Settings.getGamePath()
                    + "auftragText.txt");
            DriverUtils.deleteFile(DriverUtils.resolveAppPath(
                    "save.cfg"));
            // Map files are unpacked only when a business is selected; driver files are unpacked
            // on every run that gets this far.
            if (GameState.getCurrentBusiness() != null) {
                LoadingFrame2.getInstance();
                LoadingFrame2.unpackMapFiles(GameState.getCurrentBusiness().getFolder());
            }
            LoadingFrame2.getInstance();

            LoadingFrame2.unpackDriverFiles();
            // The startup frame gets true exactly when the stage is 6.
            StartupFrame.getInstance().showAndStart(GameState.getStage() == 6);
            OpacityWindow.getInstance().setVisible(false);
            MinimapWindow.getInstance().setVisible(false);
            RatingWindow.getInstance().setVisible(false);
            OmsiWarningFrame.getInstance().setVisible(false);
        } catch (Exception e) {
            AppLogger.getMainLog().log("FEHLER: " + e.getLocalizedMessage());
        }
    }

    /**
     * Prepares and shows the results window. The method returns early without showing it when a
     * stage-6 trip was too short or the connection probe fails. A failure while reading the trip
     * data still shows the window, through the finally block below.
     */
    public final void loadResults() {
        AppLogger.getMainLog().log("AOD Software in Vordergrund bringen");
        try {
            // Switching always-on-top on and off again brings the warning frame forward without
            // leaving it pinned above other windows.
            OmsiWarningFrame.getInstance().setAlwaysOnTop(true);
            OmsiWarningFrame.getInstance().toFront();
            OmsiWarningFrame.getInstance().requestFocus();
            OmsiWarningFrame.getInstance().setAlwaysOnTop(false);
        } catch (Exception e) {
            AppLogger.getMainLog().log(e.getLocalizedMessage());
        }

        if (GameState.getStage() == 6) {
            AppLogger.getMainLog().log("Prüfen ob Dauer der Fahrt lang genug war");
            // Elapsed seconds since startTime. If startTime is still 0 this is the whole epoch in
            // seconds, so the length check below passes.
            long elapsedTime = (System.currentTimeMillis() - startTime.get()) / 1000;
            // Example: 30 planned minutes give a threshold of 30 * 43 = 1290 seconds. After 1000
            // seconds the trip is too short, rest = 30 - 1000/60 = 30 - 16 = 14 with integer
            // division, and the hint shows that value.
            if ((GameState.getCurrentTeam().getDurationMinutes() * 43) > elapsedTime) {
                long rest = GameState.getCurrentTeam().getDurationMinutes() - (elapsedTime / 60);
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.translate(String.valueOf(rest)));
                return;
            }
        }
        AppLogger.getMainLog().log("Prüfen ob Internetverbindung besteht");
        try {
            // Serves only as a connection probe: the reply is ignored, and any exception ends the
            // method before trip data is read.
            WebApiClient.postApiText("anfordern.php", "a=updateVersion2", false);
        } catch (Exception ex) {
            AppLogger.getMainLog().log("Fehler 701: " + ex.getLocalizedMessage());
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
            return;
        }
        try {
            AppLogger.getMainLog().log("Fahrerakten auslesen");
            TripStats stats = new TripStats(false);
            AppLogger.getMainLog().log("Auswertung Tabelle füllen");
            // The finish time is recorded before the comparison, so it is set even if compareWith
            // throws.
            RequestWatcher.lastFinishTime = System.currentTimeMillis();
            RecordSummary summary = MapManager.getInstance().getSettings().compareWith(stats);
            // Filling is queued on the event thread, while the header edits below run right away
            // on the calling thread. Table cells may therefore still be empty until the queued
            // task has run.
            SwingUtilities.invokeLater(new ResultTableFiller(this, summary));
            // The header text follows the language code: deu gives German, cz gives Czech, and any
            // other code gives English.
            statsTable.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(Settings.getLanguage().equals("deu") ? 
                    "Anzahl" : 
                    (Settings.getLanguage().equals("cz") ? 
                            "Počet" : 
                            "Quantity"));
            statsTable.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(LocalizedStrings.getPointsLabel());
            // Only stages 1 and 3 hide the warning frame here.
            if (GameState.getStage() == 1 || GameState.getStage() == 3) {
                OmsiWarningFrame.getInstance().setVisible(false);
            }
        } catch (Exception ex) {
            AppLogger.getMainLog().log("Fehler 702: " + ex.getLocalizedMessage());
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ex.getLocalizedMessage());
            java.util.logging.Logger.getLogger(RatingWindow.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // Runs whether reading the statistics succeeded or not, so the user can still rate the
            // map and bus.
            setVisible(true);
            toFront();
        }

        try {
            // Only for a paused stage-6 trip; failures here are only logged and don't stop the
            // rating lookup.
            if (GameState.getStage() == 6 && GameState.isPaused()) {
                WebApiClient.orderSpecialOffer();
                WebApiClient.postApi("aktion.php", "a=bewerbungsgebuehrBezahlen&"
                        + "betriebid=" + GameState.getBranchId()
                        + "&gebuehr=" + GameState.getVersion(), true, true);
            }
        } catch (Exception ex) {
            AppLogger.getMainLog().log("Fehler 703: " + ex.getLocalizedMessage());
        }
        ArrayList<String> results;
        try {
            AppLogger.getMainLog().log("Bewertung der Map ermitteln");
            // A non-empty reply supplies the earlier slider value as element 0 and the earlier
            // comment as element 1. An empty reply resets to 50 and a blank comment. A non-numeric
            // value throws NumberFormatException, which lands in the catch below, skips the bus
            // lookup and shows the no-connection message.
            if ((results = WebApiClient.postApiList(
                    "anfordern.php",
                    "a=" + "meineBewertungMap" + "&"
                    + "id=" + GameState.getSessionId() + "&"
                    + "map=" + WebApiClient.encodeParam(
                            GameState.getCurrentBusiness().getName(), true), true)).size() > 0) {
                AppLogger.getMainLog().log("Vorherige Map Bewertung eingtragen");
                mapSlider.setValue(Integer.parseInt(results.get(0)));
                mapCommentArea.setText(results.get(1));
            } else {
                AppLogger.getMainLog().log("Keine Map Bewertung bisher");
                mapSlider.setValue(50);
                mapCommentArea.setText("");
            }
            AppLogger.getMainLog().log("Bewertung des Busses ermitteln");
            // Same lookup for the bus, keyed by the route's folder instead of the business name.
            if ((results = WebApiClient.postApiList(
                    "anfordern.php",
                    "a=" + "meineBewertungBus" + "&"
                    + "id=" + GameState.getSessionId() + "&"
                    + "bus=" + WebApiClient.encodeParam(
                            GameState.getCurrentRoute().getFolder(), true), true)).size() > 0) {
                AppLogger.getMainLog().log("Vorherige Bus Bewertung eingtragen");
                busSlider.setValue(Integer.parseInt(results.get(0)));
                busCommentArea.setText(results.get(1));
            } else {
                AppLogger.getMainLog().log("Keine Bus Bewertung bisher");
                busSlider.setValue(50);
                busCommentArea.setText("");
            }
        } catch (Exception ex) {
            AppLogger.getMainLog().log("Fehler 704: " + ex.getLocalizedMessage());
            DriverUtils.showNoConnectionMessage();
        }
    }

    public final void setComment(String comment) {
        this.comment = comment;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public final int getStage() {
        return this.stage;
    }

    void formWindowClosing(WindowEvent evt) {
        // Re-applies DO_NOTHING_ON_CLOSE, so the frame's own close control never closes the
        // window.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Sends the trip results and ratings, then hides the window. The flow branches on
     * GameState.getStage(): stage 6 while not paused gets a server-computed payout, stage 1 and
     * paused stage 6 show ResultFrame, and other stages write a marker file. The finally at the
     * end runs on every path out of the main try, including the returns inside it. It does not run
     * for the comment-length return, which comes before that try.
     */
    void closeButtonActionPerformed(ActionEvent evt) {
        try {
            // A comment of 501 characters is rejected and the window stays open for editing. An
            // exception in the check itself is swallowed, and submission goes on.
            if (mapCommentArea.getText().length() > 500 || busCommentArea.getText().length() > 500) {
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                        Settings.getLanguage().equals("deu") ? "Kommentare dürfen höchstens 500 Zeichen lang sein!"
                        : (Settings.getLanguage().equals("cz")
                                ? "Komentář může mít maximálně 500 znaků!"
                                : "Comments must be shorter than 500 characters!"));
                return;
            }
        } catch (Exception e) {
        }
        AppLogger.getMainLog().log("Zeitstempel der Fahrt: " + startTime.get());
        // Without a recorded start, fall back to the time stored by the loading frame
        if (startTime.get() < 1) {
            startTime.set(LoadingFrame2.tripStartTime.get());
            AppLogger.getMainLog().log("Neuer Zeitstempel der Fahrt: " + startTime.get());
        }
        // Trip duration in whole seconds, measured from the possibly replaced startTime.
        long duration = (System.currentTimeMillis() - startTime.get()) / 1000;
        AppLogger.getMainLog().log("Dauer der Fahrt: " + String.valueOf(duration));
        // Points are capped at half the trip duration in seconds
        if (points > duration / 2) {
            // Example: a 600-second trip allows at most 300 points, so 700 points become 300; this
            // capped value is what the ratings request sends later.
            points = (int) (duration / 2);
        }
        try {
        // Rows 9 to 12 are Einnahmen, Gefahrene Strecke, Fahrgastkomfort and Fahrscheinverkauf in
        // the model order. Units are stripped and the decimal comma becomes a point, so "12,50 €"
        // becomes "12.50". An empty cell makes toString throw, which is caught by the outer catch.
        String income = statsTable.getValueAt(9, 1).toString().replace(" €", "").replace(",", ".");
        AppLogger.getMainLog().log(income);
        String distance = statsTable.getValueAt(10, 1).toString().replace(" km", "").replace(",", ".");
        AppLogger.getMainLog().log(distance);
        String comfortValue = statsTable.getValueAt(11, 1).toString();
        String comfort;
        // A dash marks a missing value and is sent as 0.0; row 12 below is handled the same way.
        if (comfortValue.equals("-")) {
            comfort = "0.0";
        } else {
            comfort = comfortValue.replace(" %", "").replace(",", ".");
        }
        AppLogger.getMainLog().log(comfort);
        String ticketSalesValue = statsTable.getValueAt(12, 1).toString();
        String ticketSales;
        if (ticketSalesValue.equals("-")) {
            ticketSales = "0.0";
        } else {
            ticketSales = ticketSalesValue.replace(" %", "").replace(",", ".");
        }
        AppLogger.getMainLog().log("Fahrscheinverkauf: " + ticketSales);
            // True for every stage except 1 and except a paused stage 6. The false branch is
            // reached for stage 1 and for paused stage 6.
            if (GameState.getStage() != 1 && (GameState.getStage() != 6 || !GameState.isPaused())) {
                if (GameState.getStage() == 6) {
                    try {
                        AppLogger.getMainLog().log("a1");
                        // Payout example: 900 points with reduced pay become (int)(900 / 1.5) =
                        // 600. The cap limits this to 10000 before the bonus, so the payout can
                        // reach 11000. The bonus turns 600 into 660 unless playing as boss, and a
                        // busy TripResultFrame halves it to 330.
                        int earned = points;
                        if (GameState.isReducedPay()) {
                            earned = (int) (earned / 1.5);
                        }
                        AppLogger.getMainLog().log(earned);
                        if (earned > 10000) {
                            earned = 10000;
                        }
                        AppLogger.getMainLog().log(earned);
                        int payout = earned;
                        if (GameState.hasPayBonus() && !GameState.isPlayingAsBoss()) {
                            payout = (int) Math.round(earned * 1.1);
                        }
                        try {
                            if (TripResultFrame.busy.get()) {
                                payout /= 2;
                            }
                        } catch (Exception e) {
                            AppLogger.getMainLog().log(e.getLocalizedMessage());
                        }
                        AppLogger.getMainLog().log("Auswertung eintragen");
                        int playsAsBoss = 0;
                        if (GameState.isPlayingAsBoss()) {
                            playsAsBoss = 1;
                        }
                        try {
                            // Rows 0 to 8 are sent as the raw cell text, while income, distance,
                            // comfort and ticket sales use the parsed strings from above.
                            String response = WebApiClient.postApiText("aktion.php",
                                    "a=auswertungEintragen2&betriebid=" + GameState.getBranchId()
                                    + "&haltestellen=" + statsTable.getValueAt(0, 1)
                                    + "&haltestellenPuenktlich=" + statsTable.getValueAt(1, 1)
                                    + "&haltestellenVerfrueht=" + statsTable.getValueAt(2, 1)
                                    + "&haltestellenVerspaetet=" + statsTable.getValueAt(3, 1)
                                    + "&unfaelle=" + statsTable.getValueAt(4, 1)
                                    + "&schwereUnfaelle=" + statsTable.getValueAt(5, 1)
                                    + "&davonFahrerflucht=" + statsTable.getValueAt(6, 1)
                                    + "&verletzteFussgaenger=" + statsTable.getValueAt(7, 1)
                                    + "&verkaufteTickets=" + statsTable.getValueAt(8, 1)
                                    + "&einnahmen=" + income
                                    + "&gefahreneStrecke=" + distance
                                    + "&fahrgastkomfort=" + comfort
                                    + "&fahrscheinverkauf=" + ticketSales
                                    + "&verdientesGeld=" + String.valueOf(payout)
                                    + "&dienstplanid=" + GameState.getDutyRosterId()
                                    + "&spieltAlsChef=" + playsAsBoss
                                    + "&fahrstil=" + driveStyle, true);
                            AppLogger.getMainLog().log("Lohnabgabe / Rangbonus: " + response);
                            // Response format: "<wage deduction>#<rank bonus>"
                            String[] parts = response.split("#");
                            // A reply without '#' makes parts[1] throw, which goes to the catch
                            // below and shows the retry message instead of the result frame.
                            int wageDeduction = Integer.parseInt(parts[0]);
                            int rankBonus = Integer.parseInt(parts[1]);
                            // The window is hidden before TripResultFrame shows the payout, wage
                            // deduction and rank bonus.
                            setVisible(false);
                            TripResultFrame.getInstance().showResult(payout, wageDeduction, rankBonus);
                        } catch (Exception e) {
                            AppLogger.getMainLog().log("a=auswertungEintragen2&betriebid=" + GameState.getBranchId()
                                    + "&haltestellen=" + statsTable.getValueAt(0, 1)
                                    + "&haltestellenPuenktlich=" + statsTable.getValueAt(1, 1)
                                    + "&haltestellenVerfrueht=" + statsTable.getValueAt(2, 1)
                                    + "&haltestellenVerspaetet=" + statsTable.getValueAt(3, 1)
                                    + "&unfaelle=" + statsTable.getValueAt(4, 1)
                                    + "&schwereUnfaelle=" + statsTable.getValueAt(5, 1)
                                    + "&davonFahrerflucht=" + statsTable.getValueAt(6, 1)
                                    + "&verletzteFussgaenger=" + statsTable.getValueAt(7, 1)
                                    + "&verkaufteTickets=" + statsTable.getValueAt(8, 1)
                                    + "&einnahmen=" + income
                                    + "&gefahreneStrecke=" + distance
                                    + "&fahrgastkomfort=" + comfort
                                    + "&fahrscheinverkauf=" + ticketSales
                                    + "&verdientesGeld=" + String.valueOf(earned)
                                    + "&dienstplanid=" + GameState.getDutyRosterId()
                                    + "&spieltAlsChef=" + playsAsBoss
                                    + "&fahrstil=" + driveStyle);
                            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                    Settings.getLanguage().equals("deu")
                                    ? "Bitte versuche es noch einmal. Wenn es weiterhin nicht klappt, schicke bitte deine log.txt aus dem AOD Ordner an support@mail.example."
                                    : (Settings.getLanguage().equals("cz")
                                            ? "Zkus to prosím znovu. Pokud to stále nefunguje, pošli tvůj log.txt z tvé AOD složky na support@mail.example."
                                            : "Please try it again. If it doesn't work, please send your log.txt from your AOD folder to support@mail.example."));
                            // Returning here still runs the outer finally, so files are restored
                            // and the window is hidden, but the ratings and score are not sent.
                            return;
                        }
                    } catch (Exception e) {
                        AppLogger.getMainLog().log(e.getLocalizedMessage());
                        DriverUtils.showNoConnectionMessage();
                        return;
                    }
                } else {
                    // Stages other than 1 and 6 write the marker file instead of asking for a
                    // payout.
                    DriverUtils.createEmptyListFile(Settings.getGamePath() + "buttonenable.anfrage");
                }
            } else {
                try {
                    // A missing or undeletable save file is ignored so the result frame still
                    // opens.
                    DriverUtils.deleteFile(DriverUtils.resolveAppPath("save.cfg"));
                } catch (Exception e) {
                }
                ResultFrame.getInstance().showResults();
                setVisible(false);
            }
            // Every stage except 6 also sends a single-player result, stage 1 included; failures
            // are only logged.
            if (GameState.getStage() != 6) {
                try {
                    WebApiClient.orderSpecialOffer();
                    WebApiClient.postApi("aktion.php",
                            "a=auswertungEintragenSingleplayer&haltestellen=" + statsTable.getValueAt(0, 1)
                            + "&haltestellenPuenktlich=" + statsTable.getValueAt(1, 1)
                            + "&haltestellenVerfrueht=" + statsTable.getValueAt(2, 1)
                            + "&haltestellenVerspaetet=" + statsTable.getValueAt(3, 1)
                            + "&unfaelle=" + statsTable.getValueAt(4, 1)
                            + "&schwereUnfaelle=" + statsTable.getValueAt(5, 1)
                            + "&davonFahrerflucht=" + statsTable.getValueAt(6, 1)
                            + "&verletzteFussgaenger=" + statsTable.getValueAt(7, 1)
                            + "&verkaufteTickets=" + statsTable.getValueAt(8, 1)
                            + "&einnahmen=" + income
                            + "&gefahreneStrecke=" + distance
                            + "&fahrgastkomfort=" + comfort
                            + "&fahrscheinverkauf=" + ticketSales
                            + "&dienstplanid=" + GameState.getDutyRosterId()
                            + "&fahrstil=" + driveStyle, true, true);
                } catch (Exception e) {
                    AppLogger.getMainLog().log("Auswertung Singleplayer: " + e.getLocalizedMessage());
                }
            }
            try {
                WebApiClient.orderSpecialOffer();
                // Runs for every stage that reaches this point. '|' in comments is replaced by '/'
                // before encoding. Any reply not starting with "erfolgreich" shows error 70, and
                // only IOException is handled here, while other exceptions reach the outer catch.
                if (!WebApiClient.postApi("aktion.php",
                        "a=ranglisteBewertungen&id=" + GameState.getSessionId()
                        + "&punkte=" + String.valueOf(points)
                        + "&bewertungMap=" + String.valueOf(mapSlider.getValue())
                        + "&bewertungBus=" + String.valueOf(busSlider.getValue())
                        + "&map=" + WebApiClient.encodeParam(GameState.getCurrentBusiness().getName(), true)
                        + "&bus=" + WebApiClient.encodeParam(GameState.getCurrentRoute().getFolder(), true)
                        + "&kommentarMap=" + WebApiClient.encodeParam(mapCommentArea.getText().replace("|", "/"), true)
                        + "&kommentarBus=" + WebApiClient.encodeParam(busCommentArea.getText().replace("|", "/"), true),
                        true, true).startsWith("erfolgreich")) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 70");
                }
            } catch (IOException e) {
                DriverUtils.showNoConnectionMessage();
            }
            AppLogger.getMainLog().log("Punkte in die Rangliste eintragen");
            // The submitter runs on its own thread with this frame as its argument, so the close
            // handler does not wait for it.
            new Thread(new KarriereScoreSubmitter(this)).start();
            AppLogger.getMainLog().log("Punkte in die Rangliste eintragen Thread gestartet");
            // Stage 2 moves the team to the next departure and writes the task text. The file is
            // written in finally, so it gets either the description or "-" even when nextDeparture
            // throws.
            if (GameState.getStage() == 2) {
                ArrayList<String> lines = new ArrayList<>();
                try {
                    GameState.setCurrentTeam(GameState.getCurrentBusiness().nextDeparture(GameState.getCurrentTeam(), GameState.getDate()));
                    lines.add(LocalizedStrings.tripDescription());
                } catch (Exception e) {
                    lines.add("-");
                } finally {
                    DriverUtils.writeLines(lines, Settings.getGamePath() + "auftragText.txt", "Unicode");
                }
            }
            // Resets the trip start, so a continued game measures its next trip from here.
            startTime.set(System.currentTimeMillis());
            // The question is only asked for stages 3 and 4. Yes calls shutdown, and no leaves the
            // game running in free play.
            if ((GameState.getStage() == 3 || GameState.getStage() == 4) && JOptionPane.showConfirmDialog(null,
                    LocalizedStrings.quitConfirmQuestion() + "\n" + LocalizedStrings.quitYesLabel() + "\n"
                    + (Settings.getLanguage().equals("deu")
                            ? "Nein: Weiterspielen (Freies Spiel)"
                            : (Settings.getLanguage().equals("cz") ? "Ne: Pokračovat ve volné jízdě"
                                    : "No: Continue (free play)")),
                    LocalizedStrings.hintLabel(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                shutdown();
            }
            // Stage 2 gets the same question, but here no means continuing with a new task.
            if (GameState.getStage() == 2 && JOptionPane.showConfirmDialog(null,
                    LocalizedStrings.quitConfirmQuestion() + "\n" + LocalizedStrings.quitYesLabel() + "\n"
                    + (Settings.getLanguage().equals("deu")
                            ? "Nein: Weiterspielen (Neuer Auftrag)"
                            : (Settings.getLanguage().equals("cz") ? "Ne: Pokračovat (Nová jízda)"
                                    : "No: Continue (new task)")),
                    LocalizedStrings.hintLabel(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                shutdown();
            }
        } catch (Exception e) {
            AppLogger.getMainLog().log(e.getLocalizedMessage());
        } finally {
            // Runs after the main try on every path, including after shutdown: vehicle files are
            // unpacked again, hofs restored and the window hidden.
            LoadingFrame2.getInstance();
            LoadingFrame2.unpackVehicleFiles();
            MapManager.getInstance();
            MapManager.restoreHofs();
            setVisible(false);
        }
    }

    /**
     * Checks whether the vehicle saved in the map's laststn.osn belongs to the current bus.
     */
    boolean lastStationMatchesBus() {
        // Reads the map's laststn.osn in Unicode and looks only at the first [vehicle] marker. It
        // returns true when the file has no such marker, including when it has no lines.
        ArrayList<String> lines = new ArrayList<>();
        lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\"
                + GameState.getCurrentBusiness().getFolder() + "\\laststn.osn", "Unicode");
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).contains("[vehicle]")) {
                // The line after the [vehicle] marker holds the vehicle file
                return lines.get(i + 1).contains(GameState.getCurrentRoute().getDataFile());
            }
        }
        return true;
    }

    /**
     * Builds every component, the 16-row table model and the GroupLayout. The German texts set
     * here are the defaults; loadResults later replaces the count column header.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        tableScroll = new javax.swing.JScrollPane();
        statsTable = new javax.swing.JTable();
        closeButton = new javax.swing.JButton();
        mapRatingLabel = new javax.swing.JLabel();
        mapSlider = new javax.swing.JSlider();
        mapBadLabel = new javax.swing.JLabel();
        mapGoodLabel = new javax.swing.JLabel();
        busRatingLabel = new javax.swing.JLabel();
        busSlider = new javax.swing.JSlider();
        busBadLabel = new javax.swing.JLabel();
        busGoodLabel = new javax.swing.JLabel();
        mapCommentLabel = new javax.swing.JLabel();
        mapCommentScroll = new javax.swing.JScrollPane();
        mapCommentArea = new javax.swing.JTextArea();
        busCommentLabel = new javax.swing.JLabel();
        busCommentScroll = new javax.swing.JScrollPane();
        busCommentArea = new javax.swing.JTextArea();

        // The frame ignores the window close control from the start; leaving goes through the
        // close button's handler instead.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Advanced Omnibus Driver (Nordlicht Soft)");
        setResizable(false);
        addWindowListener(new WindowCloseHandler(this));
        statsTable.setFont(new java.awt.Font("Tahoma", 0, 16));
        // The row order is relied on by index in the close handler: rows 0 to 8 are sent raw, rows
        // 9 to 12 are parsed, row 14 is a blank spacer and row 15 holds the total.
        statsTable.setModel(new ColumnEditableTableModel(this,
                new Object[][]{
                    {"Haltestellen", null, null},
                    {"Haltestellen pünktlich", null, null},
                    {"Haltestellen verfrüht", null, null},
                    {"Haltestellen verspätet", null, null},
                    {"Unfälle", null, null},
                    {"Schwere Unfälle", null, null},
                    {"Davon Fahrerflucht", null, null},
                    {"Verletzte Fußgänger", null, null},
                    {"Verkaufte Tickets", null, null},
                    {"Einnahmen", null, null},
                    {"Gefahrene Strecke", null, null},
                    {"Fahrgastkomfort", null, null},
                    {"Fahrscheinverkauf", null, null},
                    {"Fahrstil", null, null},
                    {null, null, null},
                    {"Gesamt", null, null}
                },
                new String[]{"", "Anzahl", "Punkte"}));
        statsTable.setToolTipText("");
        statsTable.setRowHeight(30);
        statsTable.getTableHeader().setResizingAllowed(false);
        statsTable.getTableHeader().setReorderingAllowed(false);
        tableScroll.setViewportView(statsTable);

        closeButton.setFont(new java.awt.Font("Tahoma", 1, 13));
        closeButton.setText("Schließen");
        closeButton.addActionListener(new ActionDispatcher(this));

        mapRatingLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        mapRatingLabel.setText("Bitte bewerte die Map:");

        // Both sliders keep the JSlider defaults of range 0 to 100 and starting value 50. That
        // matches the 50 used when no earlier rating exists.
        mapSlider.setPaintTicks(true);
        mapSlider.setSnapToTicks(true);

        mapBadLabel.setText("schlecht");

        mapGoodLabel.setText("super");

        busRatingLabel.setFont(new java.awt.Font("Tahoma", 1, 14));
        busRatingLabel.setText("Bitte bewerte den Bus:");

        busSlider.setPaintTicks(true);
        busSlider.setSnapToTicks(true);

        busBadLabel.setText("schlecht");

        busGoodLabel.setText("super");

        mapCommentLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        mapCommentLabel.setText("Optional: Kommentar für die Map");

        // Word wrapping keeps comments inside the fixed 80-pixel-high scroll panes; the text width
        // comes from the layout, not from the one-column setting.
        mapCommentArea.setColumns(1);
        mapCommentArea.setLineWrap(true);
        mapCommentArea.setRows(1);
        mapCommentArea.setWrapStyleWord(true);
        mapCommentScroll.setViewportView(mapCommentArea);

        busCommentLabel.setFont(new java.awt.Font("Tahoma", 0, 14));
        busCommentLabel.setText("Optional: Kommentar für den Bus");

        busCommentArea.setColumns(1);
        busCommentArea.setLineWrap(true);
        busCommentArea.setRows(1);
        busCommentArea.setWrapStyleWord(true);
        busCommentScroll.setViewportView(busCommentArea);

        // The table sits on the left at a fixed 513 pixels, the rating column is 18 pixels to its
        // right, and the close button spans the full width underneath at 36 pixels high.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(closeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(tableScroll, GroupLayout.PREFERRED_SIZE, 513, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mapSlider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(mapBadLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(mapGoodLabel)).addComponent(busSlider, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(busCommentScroll, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)).addGroup(layout.createSequentialGroup().addComponent(busBadLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(busGoodLabel)).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(busRatingLabel).addComponent(mapCommentLabel).addComponent(mapRatingLabel).addComponent(busCommentLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(mapCommentScroll)).addGap(0, 0, Short.MAX_VALUE))).addContainerGap()));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(mapRatingLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(mapSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mapBadLabel).addComponent(mapGoodLabel)).addGap(33, 33, 33).addComponent(mapCommentLabel).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mapCommentScroll, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 65, Short.MAX_VALUE).addComponent(busRatingLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(busSlider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(busBadLabel).addComponent(busGoodLabel)).addGap(30, 30, 30).addComponent(busCommentLabel).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(busCommentScroll, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)).addComponent(tableScroll)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(closeButton, GroupLayout.PREFERRED_SIZE, 36, GroupLayout.PREFERRED_SIZE)));

        // pack must follow the layout setup so the frame takes its computed size, and centring
        // afterwards uses that final size.
        pack();
        setLocationRelativeTo(null);
    }
    public JButton closeButton;
    public JLabel mapRatingLabel;
    public JLabel mapBadLabel;
    public JLabel mapGoodLabel;
    public JLabel busRatingLabel;
    public JLabel busBadLabel;
    public JLabel busGoodLabel;
    public JLabel mapCommentLabel;
    public JLabel busCommentLabel;
    private JScrollPane tableScroll;
    private JScrollPane mapCommentScroll;
    private JScrollPane busCommentScroll;
    /**
     * The sliders and comment areas are read by the close handler when it builds the rating
     * request, and loadResults pre-fills them.
     */
    JSlider mapSlider;
    JSlider busSlider;
    public JTable statsTable;
    JTextArea mapCommentArea;
    JTextArea busCommentArea;
}
