/*
 * Starts the content scan of the StandIns game folder once for the class and tests the map
 * Beispielstadt. departures refreshes the routes for a day and counts that day's departures per
 * trip file name. Each expectation is therefore a map from trip to departure count, and an empty
 * map means nothing runs. Other tests cover the scan totals, chrono activity, that getDepartures
 * leaves the passed Date unchanged, the depth flags of DriverUtils.collectFiles, and a trip that
 * repeats a stop.
 */
package app.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import advanced.omnibus.driver.DriverUtils;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import testsupport.StandIns;

/**
 * The content scan of the game folder and the timetable rules the trip set-up rests on: the weekdays of a tour, public
 * holidays, and a chrono (a dated timetable that replaces the lines it deactivates).
 */
class TimetableRulesTest {

    /**
     * Set once in start and reused by every test, so all of them read the same loaded map.
     */
    static MapSchedule map;

    @BeforeAll
    static void start() throws Exception {
        StandIns.start();
        MapManager.getInstance().startLoadAll();
        map = MapManager.getInstance().findMap("Beispielstadt");
    }

    /** The departures on a day (dd.MM.yyyy), counted by trip file. */
    static Map<String, Integer> departures(String day) throws Exception {
        java.util.Date date = new SimpleDateFormat("dd.MM.yyyy").parse(day);
        // The routes are refreshed with the same date before getDepartures is called, the same
        // order the late-evening test keeps.
        map.refreshRoutes(date);
        TreeMap<String, Integer> count = new TreeMap<>();
        for (Object o : map.getDepartures(date, false, false)) {
            // merge with Integer::sum starts each trip at 1 and adds 1 for every further
            // departure; assertEquals compares maps by content, so the sorted TreeMap still equals
            // an unordered Map.of.
            count.merge(((Trip) o).getFileName(), 1, Integer::sum);
        }
        return count;
    }

    @Test
    void theScanFindsMapsVehiclesHofFilesAndWeather() {
        assertEquals(List.of("Beispielstadt", "Dorfhausen"),
                MapManager.getInstance().getSortedMaps().stream().map(MapSchedule::getName).collect(Collectors.toList()));
        assertEquals(2, MapManager.getInstance().getVehicles().size());
        assertEquals(2, MapManager.getHofs().size());
        assertEquals(1, MapManager.getWeather().size());
    }

    @Test
    void aTourRunsOnItsWeekdaysButNotOnAPublicHoliday() throws Exception {
        assertEquals(Map.of("Linie 1 Bahnhof - Markt", 18, "Linie 1 Markt - Bahnhof", 18, "Linie 2 Bahnhof - Park", 15,
                "Linie 2 Park - Bahnhof", 15), departures("17.12.2026"));
        // line 2 runs Monday to Friday
        assertEquals(Map.of("Linie 1 Bahnhof - Markt", 18, "Linie 1 Markt - Bahnhof", 18), departures("19.12.2026"));
        // Christmas (Holidays.txt): only trips marked for public holidays would run
        assertEquals(Map.of(), departures("25.12.2026"));
    }

    @Test
    void aChronoReplacesTheLinesItDeactivatesWithinItsDates() throws Exception {
        // Sommerferien, 1 July to 31 August: lines 1 and 2 off, line 1 from the chrono's own timetable
        assertEquals(Map.of("Linie 1 Bahnhof - Markt", 16, "Linie 1 Markt - Bahnhof", 16), departures("15.07.2026"));
        // One chrono is active on a day inside its period, and none on a day after it.
        assertEquals(1, map.getChronosActiveOn(new SimpleDateFormat("dd.MM.yyyy").parse("15.07.2026")).size());
        assertEquals(0, map.getChronosActiveOn(new SimpleDateFormat("dd.MM.yyyy").parse("15.09.2026")).size());
    }

    @Test
    void departuresLateInTheEveningWithTheNextDayLeaveTheGivenDateAsItIs() throws Exception {
        java.util.Date date = new SimpleDateFormat("dd.MM.yyyy").parse("17.12.2026");
        map.refreshRoutes(date);
        // Start time 23:50 in milliseconds since midnight: 23 × 3600000 + 50 × 60000 = 85800000.
        // The call uses true as its last argument, and the date is then checked to be unchanged.
        app.GameState.setStartTime(new app.GameTime(23 * 3600000L + 50 * 60000L));
        map.getDepartures(date, false, true);
        // Reset so that later tests see no start time.
        app.GameState.setStartTime(null);
        assertEquals("17.12.2026", new SimpleDateFormat("dd.MM.yyyy").format(date));
    }

    @Test
    void theFileScanGoesOneLevelNoneOrAllTheWayDownAsItsFlagsSay() throws Exception {
        Path dir = Files.createTempDirectory("scan");
        List<File> found = new ArrayList<>();
        // One file f.x at each of four depths: the folder itself, a, a/b and a/b/c.
        for (Path d : new Path[] {dir, dir.resolve("a"), dir.resolve("a/b"), dir.resolve("a/b/c")}) {
            found.add(Files.writeString(Files.createDirectories(d).resolve("f.x"), "").toFile());
        }
        // Each overload and flag set maps to a depth: true with one trailing false reaches one
        // level down, false with two trailing falses stays in the folder, and true with true,
        // false, false goes all the way down. Comparing sets makes the scan order irrelevant.
        assertEquals(Set.copyOf(found.subList(0, 2)), Set.copyOf(DriverUtils.collectFiles(dir.toString(), true, "x", false)));
        assertEquals(Set.of(found.get(0)), Set.copyOf(DriverUtils.collectFiles(dir.toString(), false, "x", false, false)));
        assertEquals(Set.copyOf(found), Set.copyOf(DriverUtils.collectFiles(dir.toString(), true, "x", true, false, false)));
    }

    @Test
    void aTripThatNamesAStopTwiceInARowPairsItsTrackSegmentsByTheStopsKept() throws Exception {
        Path dir = Files.createTempDirectory("ttdata");
        // stop 1 (Bahnhof) twice in a row: the trip keeps three stations
        Files.write(dir.resolve("Doppelt.ttp"), List.of("[trip]", "Doppelt", "[station]", "1", "Bahnhof",
                "[station]", "1", "Bahnhof", "[station]", "2", "Schule", "[station]", "3", "Markt"));
        // One block per kept stop, each with a name line ending in a colon and a [track_entry]
        // with its fields; three stations give two segments between consecutive stops.
        ArrayList<String> track = new ArrayList<>();
        for (String stop : List.of("Bahnhof", "Schule", "Markt")) {
            track.addAll(List.of(stop + ":", "[track_entry]", "0", "", "0", "", "1.0"));
        }
        Files.write(dir.resolve("Doppelt.ttr"), track);
        // The folder is passed with a trailing backslash appended, and the route is looked up on
        // the loaded map by its number "1".
        Trip trip = new Trip("Doppelt", new app.GameTime(0L), "", "1", map.findRoute("1"), dir + "\\", 0);
        assertEquals(3, trip.countStations());
        assertEquals(2, trip.getSegments().size());
    }
}
