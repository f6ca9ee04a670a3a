/*
 * Represents one timetable of a map. Its name is the file name of mapFile without ".ttl", and its
 * trips and stops are parsed lazily and cached. The first getTrips call reads fileKey and builds
 * Trip objects from its [newtour] blocks and "Dep.: " lines. Later calls, and findTrip,
 * findTripByName and getTripsOn, all reuse that list. The first loadStops call scans every map
 * file listed in the owning MapSchedule folder's global.cfg for bus stop objects.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.GameTime;
import app.Settings;
import java.util.ArrayList;
import java.util.Date;

public final class Line {
    private final String name;
    private ArrayList<Trip> trips = new ArrayList<>();
    /**
     * Static, so it is shared by every Line. It is reset at each [newtour] header and incremented
     * per departure line, counting departures since the most recent header parsed by any Line.
     */
    private static int tripCount = 0;
    private MapSchedule map;
    private boolean tripsLoaded = false;
    private boolean stopsLoaded = false;
    private final String mapFile;
    private final String fileKey;
    /**
     * Filled from the first [newtour] block during getTrips and empty until then.
     */
    private String period = "";
    private ArrayList<StopPoint> stops = new ArrayList<>();

    protected Line(String mapFile, String fileKey, MapSchedule map) {
        this(mapFile, 0, fileKey, map);
    }

    private Line(String mapFile, int lineIdx, String fileKey, MapSchedule map) {
        // For a file name "12.ttl" the name becomes "12". replace removes every occurrence of
        // ".ttl", not just the suffix.
        String resolvedName = DriverUtils.getFileName(mapFile);
        if (resolvedName.endsWith(".ttl")) {
            resolvedName = resolvedName.replace(".ttl", "");
        }

        this.name = resolvedName;
        this.map = map;
        this.mapFile = mapFile;
        this.fileKey = fileKey;
    }

    protected static int getTripCount() {
        int i = tripCount;
        return i;
    }

    /**
     * Parses trips on first use, then returns the first trip whose getFileName equals fileName
     * exactly, or null if none does.
     */
    public final Trip findTrip(String fileName) {
        ArrayList<Trip> candidates = getTrips();
        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).getFileName().equals(fileName)) {
                return candidates.get(i);
            }
        }

        return null;
    }

    /**
     * Matches on Trip.toString rather than on the file name; returns the first hit or null.
     */
    public final Trip findTripByName(String name) {
        ArrayList<Trip> candidates = getTrips();

        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).toString().equals(name)) {
                return candidates.get(i);
            }
        }

        return null;
    }

    public final String getName() {
        return this.name;
    }

    public final MapSchedule getMap() {
        return map;
    }

    public final ArrayList<Trip> getTrips() {
        // The flag is set before parsing, so the file is read at most once. If parsing throws,
        // later calls return whatever trips were added before the failure.
        if (!tripsLoaded) {
            tripsLoaded = true;
            ArrayList<String> fileLines;
            // Trips are read from fileKey; mapFile only supplies the name and the parent directory
            // passed to each Trip.
            fileLines = DriverUtils.readLines(fileKey);
            String mapFolderDir = DriverUtils.getParentDirectory(mapFile);
            ArrayList<String> lines = fileLines;
            Line line = this;
            String validDays = null;
            String nameTrip = null;
            // The lookahead reads up to i + 3 lines after a header, so the bound only guarantees i
            // + 1; a header near the end of the file can still read past it.
            for (int i = 0; i < lines.size() - 1; i++) {
                int days;
                String daysStr;
                // In a [newtour] block, the line at +1 is the trip name, +2 is the period and +3
                // is the integer day mask.
                if (lines.get(i).startsWith("[newtour]")) {
                    days = Integer.parseInt(lines.get(i + 3));

                    // Decode the day bit mask into a comma-separated list
                    daysStr = "";
                    // Worked example: a mask of 97 is 64 + 32 + 1, which gives "So,Sa,Mo,". The
                    // trailing comma is kept.
                    if (days - 512 >= 0) {
                        daysStr = daysStr + "holidays,";
                        days -= 512;
                    }

                    if (days - 256 >= 0) {
                        daysStr = daysStr + "noHolidays,";
                        days -= 256;
                    }

                    if (days - 128 >= 0) {
                        daysStr = daysStr + "feiertag,";
                        days -= 128;
                    }

                    if (days - 64 >= 0) {
                        daysStr = daysStr + "So,";
                        days -= 64;
                    }

                    if (days - 32 >= 0) {
                        daysStr = daysStr + "Sa,";
                        days -= 32;
                    }

                    if (days - 16 >= 0) {
                        daysStr = daysStr + "Fr,";
                        days -= 16;
                    }

                    if (days - 8 >= 0) {
                        daysStr = daysStr + "Do,";
                        days -= 8;
                    }

                    if (days - 4 >= 0) {
                        daysStr = daysStr + "Mi,";
                        days -= 4;
                    }

                    if (days - 2 >= 0) {
                        daysStr = daysStr + "Di,";
                        days -= 2;
                    }

                    if (days - 1 >= 0) {
                        daysStr = daysStr + "Mo,";
                    }

                    validDays = daysStr;
                    nameTrip = lines.get(i + 1);
                    // Only the first block's period is kept.
                    if (line.period.isEmpty()) {
                        line.period = lines.get(i + 2);
                    }

                    // Resets the shared counter for the new block.
                    tripCount = 0;
                }

                if (lines.get(i).contains("Dep.: ")) {
                    int overMidnight = 0;
                    // The departure text starts at index 8. timeToDayCount is called only when the
                    // first character is a digit above 1 and the second is a digit above 3. For
                    // "25:10" it is called; for "21:00", or when the second character is ':',
                    // overMidnight stays 0. A non-digit makes parseInt throw, which is logged and
                    // also leaves 0.
                    String departure = lines.get(i).substring(8);

                    try {
                        if (Integer.parseInt(departure.substring(0, 1)) > 1
                                && !departure.substring(1, 2).equals(":")
                                && Integer.parseInt(departure.substring(1, 2)) > 3)
                            overMidnight = DriverUtils.timeToDayCount(departure);
                    } catch (NumberFormatException nfe) {
                        System.err.println(nfe);
                    }

                    GameTime gameTime = new GameTime(departure);
                    Trip curTrip;
                    // The Trip uses the line two below the departure line and the most recent
                    // block's day list and name, both null before any [newtour]. Only trips that
                    // report isValid are kept.
                    if ((curTrip = new Trip(lines.get(i + 2), gameTime, validDays, nameTrip, line, mapFolderDir, overMidnight)).isValid()) {
                        line.trips.add(curTrip);
                    }

                    // Counts every departure line, including ones whose Trip was rejected.
                    ++tripCount;
                }
            }

            // Empties the list that readLines returned once parsing is done.
            lines.clear();
        }

        return this.trips;
    }

    /**
     * Sets GameState's last index to -1, then returns a new list of the cached trips whose runsOn
     * accepts the date.
     */
    public final ArrayList<Trip> getTripsOn(Date date) {
        ArrayList<Trip> result;
        result = new ArrayList<>();
        GameState.setLastIndex(-1);
        ArrayList<Trip> candidates = this.getTrips();
        ArrayList<String> lines = new ArrayList<>();

        for (int i = 0; i < candidates.size(); i++) {
            if (candidates.get(i).runsOn(date)) {
                result.add(candidates.get(i));
            }
        }

        return result;
    }

    public final String getPeriod() {
        return period;
    }

    /**
     * Parsed once; later calls return the same cached list.
     */
    public final ArrayList<StopPoint> loadStops() {
        if (!stopsLoaded) {
            stopsLoaded = true;
            Line line = this;
            MapManager.getInstance();
            ArrayList<String> mapNames = MapManager.getMapNames(line.map.getFolder());
            for (int m = 0; m < mapNames.size(); m++) {
                String mapFile = Settings.getGamePath() + "maps\\" + line.map.getFolder() + "\\" + mapNames.get(m);
                ArrayList<String> content;

                // Reads the file as "Unicode" first and re-reads it with the default decoding when
                // that yields exactly one line; MapManager.getMapNames does the same.
                if ((content = DriverUtils.readLinesWithEncoding(Settings.getGamePath() + "maps\\" + line.map.getFolder() + "\\" + mapNames.get(m), "Unicode")).size() == 1) {
                    content = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + line.map.getFolder() + "\\" + mapNames.get(m));
                }

                // Starting at 2 keeps i - 2 valid. A stop is a line exactly equal to the
                // bus_stop.sco path: +1 is the integer code, +2 and +3 are parsed as doubles, and
                // the name is 9 lines below when the line two above is "[object]", otherwise 13
                // lines below. m is the map file's index in mapNames.
                for (int i = 2; i < content.size(); i++) {
                    if (content.get(i).equals("Sceneryobjects\\Generic\\bus_stop.sco")) {
                        if (content.get(i - 2).equals("[object]")) {
                            line.stops.add(new StopPoint(content.get(i + 9), Double.parseDouble(content.get(i + 2)), Double.parseDouble(content.get(i + 3)), m, Integer.parseInt(content.get(i + 1))));
                        } else {
                            line.stops.add(new StopPoint(content.get(i + 13), Double.parseDouble(content.get(i + 2)), Double.parseDouble(content.get(i + 3)), m, Integer.parseInt(content.get(i + 1))));
                        }
                    }
                }
            }
        }

        return stops;
    }
}
