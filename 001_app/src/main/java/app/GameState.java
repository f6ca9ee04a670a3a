/*
 * Holds the whole client session as static state: login and branch identifiers, the current
 * business, route, trip and timings, UI flags, and the line-based connections to the game server.
 * Callers store values through the setters and read them elsewhere, and resetGameData clears the
 * per-game part while identity fields such as userId and sessionToken stay. Map units are loaded
 * on a separate thread by startMapLoad and collected through waitForMapUnits, coordinated by the
 * mapsLoaded flag. There are two request paths: sendRequest uses writer and reader under lock,
 * while query and sendLine use inputReader and outputWriter under the class monitor and reconnect
 * on failure.
 */
package app;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.Entry;
import app.loader.MapSchedule;
import app.loader.ScenarioFile;
import app.loader.TextPair;
import app.loader.Trip;
import vehicles.LinkedVehicle;
import app.text.LocalizedStrings;
import app.ui.CompanySettingsFrame;
import formulare.SetupFrame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GameState {

    /**
     * The value "-1" means no session. resetGameData restores it, and MapLoader sends it to the
     * server as the id parameter.
     */
    private static String sessionId = "-1";
    private static String sessionToken = "";
    /**
     * resetGameData does not touch this field, so the logged-in user survives a game reset.
     * ServerPoller puts it first in each position request and uses it to skip the player's own
     * marker.
     */
    private static String userId = "0";
    /**
     * Also "-1" when unset. resetGameData clears it only when keepBranchId is false.
     */
    private static String branchId = "-1";
    /**
     * Shared by getStatusCode and getBusId and their setters, so a bus id and a status code
     * overwrite each other.
     */
    private static String statusCode = "-1";
    private static boolean loaded = false;
    private static MapSchedule currentBusiness = null;
    private static Trip currentTeam = null;
    private static int stage = 0;
    private static LinkedVehicle currentRoute = null;
    private static GameTime startTime = null;
    private static Date date = null;
    private static ScenarioFile currentPlan = null;
    private static Entry currentSchedule = null;
    private static int counter = 0;
    private static TextPair currentView = null;
    private static boolean paused = false;
    private static int lastIndex = -1;
    private static GameTime deadline = null;
    private static String title = "";
    private static String message = "";
    private static LocalizedStrings currentDialog = null;
    private static boolean finished = false;
    private static int score = 0;
    public static boolean locked = false;
    private static int retries = 0;
    /**
     * Drawn once at class load from DriverUtils.randomInRange(10000000, 99999999) and kept until
     * setRandomCode replaces it. resetGameData leaves it alone.
     */
    private static String randomCode = String.valueOf(DriverUtils.randomInRange(10000000, 99999999));
    public static String notice = "";
    /**
     * MapLoader writes this list on its own thread, and waitForMapUnits hands it out only after
     * mapsLoaded turns true. It has package visibility so that MapLoader can fill it.
     */
    static final ArrayList mapUnits = new ArrayList();
    /**
     * False while a load started by startMapLoad is running. MapLoader sets it to true only after
     * a successful fetch.
     */
    static AtomicBoolean mapsLoaded = new AtomicBoolean(false);
    private static boolean idle = false;
    private static Date startDate = null;
    /**
     * Latitude and longitude start at -1 until a position is set, and ServerPoller sends whatever
     * value is stored.
     */
    private static double latitude = (double) -1;
    private static double longitude = (double) -1;
    private static int targetId = -1;
    private static double amount;
    /**
     * Starts at 1, and resetGameData puts it back to 1.
     */
    private static int step = 1;
    private static int shiftNumber;
    private static ArrayList queue = new ArrayList();
    private static ArrayList extraList = new ArrayList();
    private static int rowCount = 0;
    private static int total = 0;
    private static int index = 0;
    private static ArrayList routes = new ArrayList();
    private static PrintWriter writer;
    private static BufferedReader reader;
    private static ArrayList items = new ArrayList();
    private static String note = "";
    private static boolean active = false;
    /**
     * Cache mapping business names to file names. It is filled on the first getHofFile call that
     * finds it empty.
     */
    private static Map hofFiles = new HashMap();
    private static int level = 0;
    private static double rate = (double) 0;
    private static String season = "2016";
    private static boolean initialized = false;
    /**
     * Monitor for sendRequest, so one thread's request line and its response line are never
     * interleaved with another thread's.
     */
    private static final Object lock = new Object();
    private static BufferedReader inputReader;
    private static PrintWriter outputWriter;
    private static boolean publicChat = false;
    private static String lastCommand = "";
    /**
     * Stays null until the first setConnectionOpen call, and isConnectionOpen waits for that call.
     * The volatile modifier lets the waiting thread see the new object.
     */
    private static volatile AtomicBoolean connectionOpen = null;
    /**
     * Taken by getInputReader and getOutputWriter when they read the stream fields.
     */
    private static final Object ioLock = new Object();
    private static String version = "0";
    private static boolean debug = false;
    private static boolean dirty = false;
    private static boolean enabled = true;
    private static boolean connected = false;
    private static boolean muted = false;
    public static boolean dataValid;
    public static boolean testMode;

    /**
     * Clears the per-game fields back to their start values and logs the beginning and the end.
     * Fields outside this list keep their values, such as userId, sessionToken, hofFiles, routes
     * and the connection streams. mapUnits is emptied, but mapsLoaded is left as it is.
     */
    public static void resetGameData(boolean keepBranchId) {
        AppLogger.getMainLog().log("Spieldaten zurücksetzen Start (" + String.valueOf(keepBranchId) + ")");
        sessionId = "-1";
        if (!keepBranchId) {
            branchId = "-1";
        }

        statusCode = "-1";
        loaded = false;
        active = false;
        currentBusiness = null;
        currentTeam = null;
        stage = 0;
        currentRoute = null;
        startTime = null;
        date = null;
        currentPlan = null;
        currentSchedule = null;
        counter = 0;
        currentView = null;
        paused = false;
        lastIndex = -1;
        deadline = null;
        title = "";
        message = "";
        currentDialog = null;
        finished = false;
        score = 0;
        locked = false;
        mapUnits.clear();
        startDate = null;
        step = 1;
        AppLogger.getMainLog().log("Spieldaten zurücksetzen Ende");
    }

    /**
     * Writes nine lines to save.cfg in a fixed order: stage, paused, finished, score, business
     * name, the setup frame's date text, route name, the trip's line name and the trip itself.
     * Each line's position is its meaning, so adding or moving a line changes the file layout.
     * currentBusiness, currentRoute and currentTeam must all be set, since each is dereferenced.
     */
    public static void saveGame() {
        ArrayList content = new ArrayList();
        content.add(String.valueOf(stage));
        content.add(String.valueOf(paused));
        content.add(String.valueOf(finished));
        content.add(String.valueOf(score));
        content.add(currentBusiness.getName());
        content.add(SetupFrame.getInstance().dateField.getText());
        content.add(currentRoute.getLinkedName());
        content.add(currentTeam.getLine().getName());
        content.add(currentTeam.toString());
        DriverUtils.writeLines(content, DriverUtils.resolveAppPath("save.cfg"));
    }

    /**
     * Returns the file name stored for the current business. It returns null when no entry exists,
     * or when no business is set, because the resulting exception is caught.
     */
    public static String getHofFile() {
        // Only an empty cache triggers the request, so after a failed request the next call asks
        // the server again.
        if (hofFiles.isEmpty()) {
            try {
                ArrayList content = WebApiClient.postApiList("anfordern.php", "a=hofDateien", false);

                // The server list alternates key and value. For [A, a.hof, B, b.hof], the loop
                // runs at i = 0 and i = 2 and stores A to a.hof and B to b.hof. An odd-length list
                // throws on the last get(i + 1), and the catch turns that into the no-connection
                // message while keeping the pairs already stored.
                for (int i = 0; i < content.size(); i += 2) {
                    hofFiles.put(content.get(i), content.get(i + 1));
                }
            } catch (Exception ex) {
                DriverUtils.showNoConnectionMessage();
            }
        }

        try {
            return !hofFiles.containsKey(currentBusiness.getName()) ? null : (String) hofFiles.get(currentBusiness.getName());
        } catch (Exception ex) {
            return null;
        }
    }
    public static String getSessionId() {
        return sessionId;
    }
    public static void setSessionId(String sessionId) {
        GameState.sessionId = sessionId;
    }
    public static String getBranchId() {
        return branchId;
    }
    public static void setBranchId(String branchId) {
        // The poller's running flag is cleared before the branch id changes.
        ServerPoller.running.set(false);
        GameState.branchId = branchId;

    }
    public static MapSchedule getCurrentBusiness() {
        return currentBusiness;
    }
    public static void setCurrentBusiness(MapSchedule currentBusiness) {
        GameState.currentBusiness = currentBusiness;
    }
    public static Trip getCurrentTeam() {
        return currentTeam;
    }
    public static void setCurrentTeam(Trip currentTeam) {
        GameState.currentTeam = currentTeam;
    }
    public static int getStage() {
        return stage;
    }
    public static void setStage(int stage) {
        GameState.stage = stage;

    }
    public static LinkedVehicle getCurrentRoute() {
        return currentRoute;
    }
    public static void setCurrentRoute(LinkedVehicle currentRoute) {
        GameState.currentRoute = currentRoute;
    }
    public static GameTime getStartTime() {
        return startTime;
    }
    public static GameTime getAdjustedTime() {
        // Works on a copy, so startTime itself is never shifted.
        GameTime time = new GameTime(startTime.getMillis());
        // Shift tours are offset by half a day
        if ((CompanySettingsFrame.getInstance().isShiftTours())) {
            // The offset wraps through GameTime.setMillis. A start of 06:00 (21,600,000 ms) gives
            // -21,600,000, which wraps to 64,800,000 ms and prints as 18:00:00.
            time.setMillis(time.getMillis() - Math.round(4.32E07F));
        }
        return time;
    }
    public static void setStartTime(GameTime startTime) {
        GameState.startTime = startTime;
    }
    public static Date getDate() {
        return date;
    }
    public static void setDate(Date date) {
        GameState.date = date;

        // Any lastIndex recorded for the previous date is dropped by setting it back to -1.
        lastIndex = -1;
    }
    public static ScenarioFile getCurrentPlan() {
        return currentPlan;
    }
    public static void setCurrentPlan(ScenarioFile currentPlan) {
        GameState.currentPlan = currentPlan;

    }
    public static Entry getCurrentSchedule() {
        return currentSchedule;
    }
    public static void setCurrentSchedule(Entry currentSchedule) {
        GameState.currentSchedule = currentSchedule;

    }
    public static int getCounter() {
        return counter;
    }
    public static void setCounter(int counter) {
        GameState.counter = counter;
    }
    public static TextPair getCurrentView() {
        return currentView;
    }
    public static void setCurrentView(TextPair currentView) {
        GameState.currentView = currentView;
    }
    public static boolean isPaused() {
        return paused;
    }
    public static void setPaused(boolean paused) {
        GameState.paused = paused;

    }
    public static int getLastIndex() {
        return lastIndex;
    }
    public static void setLastIndex(int lastIndex) {
        GameState.lastIndex = lastIndex;
    }
    public static GameTime getDeadline() {
        return deadline;
    }
    public static void setDeadline(GameTime deadline) {
        GameState.deadline = deadline;
    }
    public static String getTitle() {
        return title;
    }
    public static void setTitle(String title) {
        GameState.title = title;
    }
    public static String getMessage() {
        return message;
    }
    public static void setMessage(String message) {
        GameState.message = message;
    }
    public static LocalizedStrings getCurrentDialog() {
        return currentDialog;
    }
    public static void setCurrentDialog(LocalizedStrings currentDialog) {
        GameState.currentDialog = currentDialog;

    }
    public static boolean isFinished() {
        return finished;
    }
    public static void setFinished(boolean finished) {
        GameState.finished = finished;

    }
    public static int getScore() {
        return score;
    }
    public static void setScore(int score) {
        GameState.score = score;
    }
    public static int getDefaultCount() {
        return 0;
    }
    public static String getRandomCode() {
        return randomCode;
    }
    public static void setRandomCode(String randomCode) {
        GameState.randomCode = randomCode;
    }
    public static String getUserId() {
        return userId;
    }
    public static void setUserId(String userId) {
        GameState.userId = userId;
    }
    public static String getStatusCode() {
        return statusCode;
    }
    public static void setStatusCode(String statusCode) {
        GameState.statusCode = statusCode;
    }
    /**
     * Polls mapsLoaded every 100 ms and, once it is true, returns the shared list itself rather
     * than a copy. Interrupts are ignored. If MapLoader hits an IOException, the flag stays false
     * and this loop keeps waiting.
     */
    public static ArrayList waitForMapUnits() {
        while (true) {
            if (mapsLoaded.get()) {
                return mapUnits;
            }

            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
            }
        }
    }
    public static void startMapLoad() {
        // The flag is cleared before the thread starts, so waiters block until this load finishes
        // instead of seeing a previous result.
        mapsLoaded.set(false);
        Thread load = new Thread(new MapLoader());
        load.start();
    }
    public static boolean isIdle() {
        return idle;
    }
    public static void setIdle(boolean idle) {
        GameState.idle = idle;

    }
    public static boolean isLoaded() {
        return loaded;
    }
    public static void setLoaded(boolean loaded) {
        GameState.loaded = loaded;

    }
    public static Date getStartDate() {
        // Fetched from the server on first use and cached until resetStartDate or
        // resetStartDateLocal replaces it.
        if (startDate == null) {
            startDate = DriverUtils.getServerDate();
        }

        return startDate;
    }
    public static Date getStartDateCopy() {
        Date d = new Date(getStartDate().getTime());
        // With shift tours, a start time before 12:00 (under 43,200,000 ms) belongs to the
        // previous day, so a 05:00 start returns the date one day earlier. startTime must be set
        // when shift tours are on.
        if (CompanySettingsFrame.getInstance().isShiftTours() && startTime.getMillis() < Math.round(4.32E07F)) {
            d.setTime(DriverUtils.addDays(d, -1).getTime());
        }

        return d;
    }
    public static String getStartDateText() {
        // Uses the same lazy fetch as getStartDate, then formats the date with
        // DriverUtils.formatGermanDate.
        if (startDate == null) {
            startDate = DriverUtils.getServerDate();
        }

        return DriverUtils.formatGermanDate(startDate);
    }
    public static void resetStartDate() {
        startDate = DriverUtils.getServerDate();
    }
    public static void resetStartDateLocal() {
        startDate = DriverUtils.getServerDate(true);
    }
    public static double getLatitude() {
        return latitude;
    }
    public static void setLatitude(double latitude) {
        GameState.latitude = latitude;
    }
    public static double getLongitude() {
        return longitude;
    }
    public static void setLongitude(double longitude) {
        GameState.longitude = longitude;
    }
    public static int getTargetId() {
        return targetId;
    }
    public static void setTargetId(int targetId) {
        GameState.targetId = targetId;
    }

    public static void clearNotice(String text) {
    }
    public static double getAmount() {
        return amount;
    }
    public static void setAmount(double value) {
        amount = value;
    }
    public static int getStep() {
        return step;
    }
    public static void setStep(int step) {
        GameState.step = step;
    }
    public static int getShiftNumber() {
        return shiftNumber;
    }
    public static void setShiftNumber(int val) {
        shiftNumber = val;
        // Only positive shift numbers are logged. Zero or negative values are stored without a log
        // entry.
        if (val > 0) {
            AppLogger.getMainLog().log("Starte Dienstplan " + val);
        }
    }
    public static ArrayList getQueue() {
        return queue;
    }
    public static ArrayList getExtraList() {
        return extraList;
    }
    public static int getMaxIndex() {
        // With no rows this returns -1.
        return rowCount - 1;
    }
    public static void setRowCount(int value) {
        rowCount = value;
    }
    public static int getTotal() {
        return rowCount;
    }
    public static int getIndex() {
        return total;
    }
    public static void setTotal(int value) {
        total = value;
    }
    public static int getCurrentIndex() {
        return index;
    }
    public static void setIndex(int val) {
        index = val;
    }
    public static ArrayList getRoutes() {
        return routes;
    }
    public static void setRoutes(ArrayList value) {
        routes = value;
    }
    public static void setWriter(PrintWriter value) {
        writer = value;
    }
    public static void setReader(BufferedReader value) {
        reader = value;
    }
    public static ArrayList getItems() {
        return items;
    }
    public static String getNote() {
        return note;
    }
    public static void setNote(String note) {
        GameState.note = note;
    }
    public static boolean isActive() {
        return active;
    }
    public static void setActive(boolean active) {
        GameState.active = active;

    }
    public static int getLevel() {
        return level;
    }
    public static void setLevel(int level) {
        GameState.level = level;
    }
    public static double getRate() {
        return rate;
    }
    public static void setRate(double currentRate) {
        rate = currentRate;
    }
    public static String getSeasonYear() {
        return season;
    }

    public static void ignoreFlag(boolean flag) {
    }
    /**
     * Writes one request line, flushes, and reads one response line, all under lock. setWriter and
     * setReader must have been called first. An IOException is logged and the method returns "".
     * At end of stream it returns the null from readLine.
     */
    public static String sendRequest(String request) {
        synchronized (lock) {
            writer.println(request);
            writer.flush();
            String response = "";
            try {
                response = reader.readLine();
            } catch (IOException ex) {
                Logger.getLogger(GameState.class.getName()).log(Level.SEVERE, null, ex);
            }

            return response;
        }
    }
    public static boolean isInitialized() {
        return initialized;
    }
    public static void markInitialized(boolean flag) {
        initialized = true;
    }
    /**
     * Synchronized on GameState.class, a different monitor from lock. A failed read leads to a 30
     * s wait, a reconnect, a 1 s wait and a resend, whose answer is returned; an interrupt during
     * the 1 s wait returns "".
     */
    public static synchronized String query(String query) {
        while (true) {
            // sendLine connects first if either stream is missing and retries on its own until the
            // write goes through, so only a read failure is handled here. A readLine that returns
            // null at end of stream is passed back as null and not retried.
            sendLine(query);

            try {
                return getInputReader().readLine();
            } catch (Exception ex) {
                // Wait, reconnect and send the request again
                if (!pauseAndReconnect()) {
                    return "";
                }
            }
        }
    }
    /**
     * Waits 30 s, reconnects to the game server and waits 1 s. Returns false when the 1 s wait is
     * interrupted.
     */
    private static boolean pauseAndReconnect() {
        try {
            // An interrupt here is only logged, and the reconnect still follows.
            Thread.sleep(30000);
        } catch (InterruptedException e) {
            Logger.getLogger(GameState.class.getName()).log(Level.SEVERE, null, e);
        }

        try {
            // Connection failures are swallowed, so the method still returns true and the caller
            // tries again.
            DriverUtils.connectToGameServer();
        } catch (Exception e) {
        }

        try {
            Thread.sleep(1000);
            return true;
        } catch (InterruptedException e) {
            Logger.getLogger(GameState.class.getName()).log(Level.SEVERE, null, e);
            return false;
        }
    }
    /**
     * Uses the same class monitor as query, so another thread's sendLine cannot come between a
     * query's send and its read.
     */
    public static synchronized void sendLine(String line) {
        if (getOutputWriter() == null || getInputReader() == null) {
            DriverUtils.connectToGameServer();
        }

        // PrintWriter reports I/O errors through checkError instead of throwing, so this catch
        // sees other exceptions, such as a writer that is still null after connecting. Each retry
        // waits about 31 s and recurses, with no cap on the number of attempts.
        try {
            getOutputWriter().println(line);
            getOutputWriter().flush();
        } catch (Exception ex) {
            // Wait, reconnect and send the line again, also after an interrupted wait
            pauseAndReconnect();
            sendLine(line);
        }
    }
    private static BufferedReader getInputReader() {
        synchronized (ioLock) {
            return inputReader;
        }
    }
    private static PrintWriter getOutputWriter() {
        synchronized (ioLock) {
            return outputWriter;
        }
    }
    public static void setInputReader(BufferedReader value) {
        inputReader = value;
    }
    public static void setOutputWriter(PrintWriter value) {
        outputWriter = value;
    }
    public static boolean isPublicChat() {
        return publicChat;
    }
    public static boolean isConnected() {
        return connected;
    }
    public static void setConnected(boolean value) {
        connected = value;
    }
    public static String getSessionToken() {
        return sessionToken;
    }
    public static void setSessionToken(String value) {
        sessionToken = value;
    }
    public static String getLastCommand() {
        return lastCommand;
    }
    public static void setLastCommand(String value) {
        lastCommand = value;
    }
    /**
     * Blocks until setConnectionOpen has been called once, checking every 100 ms and ignoring
     * interrupts.
     */
    public static boolean isConnectionOpen() {
        while (connectionOpen == null) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ex) {
            }
        }

        return connectionOpen.get();
    }
    public static void setConnectionOpen(boolean value) {
        // The first call creates the AtomicBoolean, and later calls update that same object.
        if (connectionOpen == null) {
            connectionOpen = new AtomicBoolean(value);
        } else {
            connectionOpen.set(value);
        }
    }
    public static String getVersion() {
        return version;
    }
    public static void setVersion(String val) {
        version = val;
    }
    public static boolean isDebug() {
        return debug;
    }
    public static void setDebug(boolean v) {
        debug = v;
    }
    public static boolean isMuted() {
        return muted;
    }
    public static void setMuted(boolean v) {
        muted = v;
    }
    public static boolean isDirty() {
        return dirty;
    }
    public static void setDirty(boolean v) {
        dirty = v;
    }
    public static boolean isEnabled() {
        return enabled;
    }
    public static void setEnabled(boolean v) {
        enabled = v;
    }

    public static boolean agbAccepted = false;
    public static String selectedCompany = "";
    private static String username = "";
    private static float fuel = 0;
    private static boolean driving = false;
    private static boolean spontaneousShift = false;
    private static int dayMode = 0;
    private static String colorScheme = "0";
    private static String dutyRosterId = "-1";
    private static boolean payBonus = false;
    private static boolean playingAsBoss = false;
    private static boolean reducedPay = false;
    private static boolean chatTextLocked = false;
    private static boolean privateMessageLocked = false;
    private static boolean trackingEnabled = false;

    public static String getUsername() {
        return username;
    }
    public static void setUsername(String value) {
        username = value;
    }
    /**
     * Returns statusCode, the same field that getStatusCode reads.
     */
    public static String getBusId() {
        return statusCode;
    }
    public static void setBusId(String value) {
        statusCode = value;
    }
    public static float getFuel() {
        return fuel;
    }
    public static void setFuel(float value) {
        fuel = value;
    }
    public static void setPublicChat(boolean value) {
        publicChat = value;
    }
    public static boolean isDriving() {
        return driving;
    }
    public static void setDriving(boolean value) {
        driving = value;
    }
    public static void setSpontaneousShift(boolean value) {
        spontaneousShift = value;
    }
    public static void setDayMode(int value) {
        dayMode = value;
    }
    /**
     * Returns title, the same field that getTitle reads.
     */
    public static String getRegistration() {
        return title;
    }
    public static String getColorScheme() {
        return colorScheme;
    }
    public static Date getFirstDay() {
        // the timetable day of a trip is its own date, the first and only day of the plan
        return date;
    }
    public static int getDayNumber() {
        return 1;
    }
    public static String getDutyRosterId() {
        return dutyRosterId;
    }
    public static boolean hasPayBonus() {
        return payBonus;
    }
    public static boolean isPlayingAsBoss() {
        return playingAsBoss;
    }
    public static boolean isReducedPay() {
        return reducedPay;
    }
    public static boolean isChatTextLocked() {
        return chatTextLocked;
    }
    public static boolean isPrivateMessageLocked() {
        return privateMessageLocked;
    }
    public static boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    static {
        new Object();
        UUID.randomUUID().toString();
        // Checked once at class load: dataValid is true when ds.txt exists under the app path.
        // Later changes to the file are not seen unless dataValid is assigned again.
        dataValid = DriverUtils.fileExists(DriverUtils.resolveAppPath("ds.txt"));
        testMode = false;
    }

}
