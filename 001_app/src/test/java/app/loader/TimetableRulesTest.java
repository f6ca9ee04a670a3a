package app.loader;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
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
        map.refreshRoutes(date);
        TreeMap<String, Integer> count = new TreeMap<>();
        for (Object o : map.getDepartures(date, false, false)) {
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
        assertEquals(1, map.getChronosActiveOn(new SimpleDateFormat("dd.MM.yyyy").parse("15.07.2026")).size());
        assertEquals(0, map.getChronosActiveOn(new SimpleDateFormat("dd.MM.yyyy").parse("15.09.2026")).size());
    }

    @Test
    void departuresLateInTheEveningWithTheNextDayLeaveTheGivenDateAsItIs() throws Exception {
        java.util.Date date = new SimpleDateFormat("dd.MM.yyyy").parse("17.12.2026");
        map.refreshRoutes(date);
        app.GameState.setStartTime(new app.GameTime(23 * 3600000L + 50 * 60000L));
        map.getDepartures(date, false, true);
        app.GameState.setStartTime(null);
        assertEquals("17.12.2026", new SimpleDateFormat("dd.MM.yyyy").format(date));
    }
}
