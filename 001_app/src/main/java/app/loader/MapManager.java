/*
 * Holds static lists of maps, vehicles, weather entries and hof files, each paired with an
 * AtomicBoolean loaded flag. startLoadAll, startLoadMapsAndStops and startLoadVehicles each run
 * FullLoadTask, MapLoadTask or VehicleLoadTask on a new thread, which clears and refills the lists
 * and then sets the flags. getMaps, getVehicles, getWeather and getHofs sleep in a loop until
 * their flag is true, so a caller blocks until the matching load sets it. The lookup helpers build
 * on these waiting getters; collectVehicles does not wait.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import vehicles.LinkedVehicle;
import vehicles.VehicleData;
import vehicles.VehicleItem;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Data manager for maps and vehicles
 */
public final class MapManager {
    private static final MapManager instance = new MapManager();
    static final ArrayList<TextPair> weather = new ArrayList<>();
    static AtomicBoolean weatherLoaded = new AtomicBoolean(false);
    static final ArrayList<ScenarioFile> hofs = new ArrayList<>();
    /**
     * Snapshot written by backupHofs and read by restoreHofs.
     */
    private static final ArrayList<ScenarioFile> hofBackup = new ArrayList<>();
    static AtomicBoolean hofsLoaded = new AtomicBoolean(false);
    static final ArrayList<VehicleData> vehicles = new ArrayList<>();
    static AtomicBoolean vehiclesLoaded = new AtomicBoolean(false);
    static final ArrayList<MapSchedule> maps = new ArrayList<>();
    static AtomicBoolean mapsLoaded = new AtomicBoolean(false);
    /**
     * Null until initSettings runs; getSettings does not wait for settingsLoaded.
     */
    private static TripStats settings;
    static AtomicBoolean settingsLoaded = new AtomicBoolean(false);
    /**
     * The load stages and MapLoader.run skip their work while this is true; FullLoadTask clears it
     * at start.
     */
    static AtomicBoolean ready = new AtomicBoolean(false);

    private MapManager() {
    }

    public static MapManager getInstance() {
        return instance;
    }

    /**
     * Each call starts a separate thread, and overlapping loads all write the same static lists.
     */
    public final void startLoadAll() {
        (new Thread(new FullLoadTask(this))).start();
    }

    public final void startLoadMapsAndStops() {
        (new Thread(new MapLoadTask(this))).start();
    }

    public final void startLoadVehicles() {
        (new Thread(new VehicleLoadTask(this))).start();
    }

    public static boolean isReady() {
        return ready.get();
    }

    public static ArrayList<TextPair> getWeather() {
        // Polls every 50 ms and keeps polling if interrupted; it returns the live list, not a
        // copy.
        while (!weatherLoaded.get())
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ignore) {
            }
        return weather;
    }

    public static ArrayList<ScenarioFile> getHofs() {
        while (!hofsLoaded.get())
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignore) {
            }
        return hofs;
    }

    /**
     * Matches against toString, which has the form "title (filename)". When several hof files
     * match, the one with the largest file on disk wins, and ties keep the earlier entry: sizes
     * 10, 30, 30 return the second. File.length is 0 for a missing file.
     */
    public final ScenarioFile findHof(String name) {
        ArrayList<ScenarioFile> hofList = getHofs();
        ArrayList<ScenarioFile> matches = new ArrayList<>();

        for (ScenarioFile hof : hofList) {
            if (hof.toString().equals(name)) {
                matches.add(hof);
            }
        }

        if (matches.size() <= 0) {
            return null;
        } else if (matches.size() == 1) {
            return matches.get(0);
        } else {
            File largestFile = new File(matches.get(0).getPath());
            ScenarioFile largest = matches.get(0);
            for (ScenarioFile hof : matches) {
                File file;
                if ((file = new File(hof.getPath())).length() > largestFile.length()) {
                    largestFile = new File(hof.getPath());
                    largest = hof;
                }
            }

            return largest;
        }
    }

    public final ArrayList<LinkedVehicle> getVehicles() {
        // Waits for vehiclesLoaded, then returns a new list holding only the LinkedVehicle
        // entries.
        while (!vehiclesLoaded.get())
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignore) {
            }
        return collectVehicles();
    }

    public final ArrayList<LinkedVehicle> getUnassignedVehicles() {
        ArrayList<LinkedVehicle> vehicleList = this.getVehicles();
        ArrayList<LinkedVehicle> unassigned = new ArrayList<>();
        for (LinkedVehicle vehicle : vehicleList) {
            // An empty linked name counts as unassigned; flagged vehicles are left out here and in
            // getAssignedVehicles, so they appear in neither list.
            if (vehicle.getLinkedName().equals("") && !vehicle.isFlagged()) {
                unassigned.add(vehicle);
            }
        }
        return unassigned;
    }

    public final ArrayList<LinkedVehicle> getAssignedVehicles() {
        ArrayList<LinkedVehicle> vehicleList = this.getVehicles();
        ArrayList<LinkedVehicle> assigned = new ArrayList<>();
        for (LinkedVehicle vehicle : vehicleList) {
            if (!vehicle.getLinkedName().equals("") && !vehicle.isFlagged()) {
                assigned.add(vehicle);
            }
        }
        return assigned;
    }

    /**
     * Does not wait on vehiclesLoaded, which lets the load tasks flag vehicles before they set the
     * flag.
     */
    static ArrayList<LinkedVehicle> collectVehicles() {
        ArrayList<LinkedVehicle> linkedVehicles = new ArrayList<>();
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i) instanceof LinkedVehicle) {
                linkedVehicles.add((LinkedVehicle) vehicles.get(i));
            }
        }
        return linkedVehicles;
    }

    public final LinkedVehicle findVehicle(String fileName) {
        ArrayList<LinkedVehicle> vehicleList = this.getVehicles();
        for (int i = 0; i < vehicleList.size(); i++) {
            if (vehicleList.get(i).getDataFile().equals(fileName)) {
                return vehicleList.get(i);
            }
        }
        return null;
    }

    public final ArrayList<LinkedVehicle> getVehiclesOfType(String type) {
        ArrayList<LinkedVehicle> vehicleList = this.getVehicles();
        ArrayList<LinkedVehicle> matching = new ArrayList<>();
        for (int i = 0; i < vehicleList.size(); i++) {
            // Exact folder match; flagged vehicles are included, unlike in the name lookups.
            if (vehicleList.get(i).getFolder().equals(type))
                matching.add(vehicleList.get(i));
        }
        return matching;
    }

    public final LinkedVehicle findVehicleIgnoreCase(String name) {
        ArrayList<LinkedVehicle> vehicleList = this.getVehicles();
        for (int i = 0; i < vehicleList.size(); i++) {
            // Returns the first unflagged vehicle whose name matches ignoring case, or null.
            if (vehicleList.get(i).getName().toUpperCase().equals(name.toUpperCase()) && !(vehicleList.get(i)).isFlagged())
                return vehicleList.get(i);
        }
        return null;
    }

    public static VehicleItem findAttribute(VehicleData data, String name) {
        // Returns the first item whose name is an exact match, or null if none is.
        for (VehicleItem item : (ArrayList<VehicleItem>) data.getItems()) {
            if (item.getName().equals(name)) return item;
        }
        return null;
    }

    public static ArrayList<MapSchedule> getMaps() {
        while (!mapsLoaded.get())
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignore) {
            }
        return maps;
    }

    /**
     * Compares getName case-insensitively and waits for maps to load.
     */
    public final MapSchedule findMap(String name) {
        ArrayList<MapSchedule> mapList = getMaps();
        for (int i = 0; i < mapList.size(); i++) {
            if (mapList.get(i).getName().toUpperCase().equals(name.toUpperCase()))
                return mapList.get(i);
        }
        return null;
    }

    /**
     * Waits like getMaps, sorts the names, then resolves each one through findMap. Because findMap
     * ignores case and returns the first hit, two maps named "A" and "a" both resolve to whichever
     * comes first in maps.
     */
    public final ArrayList<MapSchedule> getSortedMaps() {
        while (!mapsLoaded.get())
            try {
                Thread.sleep(100L);
            } catch (InterruptedException ignore) {
            }
        ArrayList<String> names = new ArrayList<>();
        for (MapSchedule mapSchedule : maps)
            names.add(mapSchedule.getName());
        Collections.sort(names);

        ArrayList<MapSchedule> sorted = new ArrayList<>();

        for (String string : names)
            sorted.add(this.findMap(string));
        return sorted;
    }

    public static void initSettings() {
        // The flag is false while the TripStats is being built and true once it is assigned.
        settingsLoaded.set(false);
        settings = new TripStats(true);
        settingsLoaded.set(true);
    }

    public static TripStats getSettings() {
        return settings;
    }

    public static ArrayList<String> getMapNames(String mapPathName) {
        ArrayList<String> lines;
        // Reads global.cfg as "Unicode" first and falls back to the default decoding when that
        // gives exactly one line.
        if ((lines = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\" + mapPathName + "\\global.cfg", "Unicode")).size() == 1)
            lines = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + mapPathName + "\\global.cfg");

        ArrayList<String> mapNames = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            // Takes the line three below each "[map]" line: for ["[map]", "0", "0", "a.map"] it
            // adds "a.map".
            if (lines.get(i).equals("[map]"))
                mapNames.add(lines.get(i + 3));
        }
        return mapNames;
    }

    public static void backupHofs() {
        hofBackup.clear();
        // Copies the references into the backup, not the ScenarioFile objects themselves.
        for (ScenarioFile hof : hofs)
            hofBackup.add(hof);
    }

    public static void restoreHofs() {
        // An empty backup leaves hofs untouched, so a restore without a prior non-empty backup
        // changes nothing.
        if (hofBackup.size() > 0) {
            hofs.clear();
            for (ScenarioFile save : hofBackup)
                hofs.add(save);
        }
    }
}
