/*
 * Stand-in for the game community's web server: what the singleplayer trip set-up, launch, rating and career
 * ask for (formulare.LoadingFrame2, GameState, RatingWindow, CareerLoader, HighscoreLoader).
 */
package portal;

import java.util.List;
import java.util.Map;

/**
 * Singleplayer state: World.Account list "karriere" (career entries, one per line of a=karrierecfg), list
 * "bewertung {map|bus} {name}" (rating#####comment, from a=ranglisteBewertungen), list "auswertungen" (one line
 * per a=auswertungEintragenSingleplayer), list "fahrten" (a=userStartetFahrt) and the points lists "punkte" (career,
 * a=punkteKarriere) and "punkte {map}" (a=ranglisteBewertungen). Answers null for an action it
 * does not know.
 */
final class SingleplayerActions {

    private static final String OK = "erfolgreich";
    /** A scenario file as the game writes one: the program fills the lines after each tag. */
    private static final String TEMPLATE = String.join("\n", "[name]", "-", "", "[description]", "-", "", "[map]", "-", "",
            "[time]", "2024", "1", "0", "0", "0", "", "[centerkachel]", "0", "0", "", "[vehicle]", "-", "0", "0", "0", "0",
            "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "", "[settimetable]", "-", "-", "-", "0", "", "ident", "-",
            "number", "-", "");
    private static final int POINTS_PER_RANK = 750;

    private SingleplayerActions() {
    }

    static String request(World world, String action, Map<String, String> p, World.Account me) {
        switch (action) {
            case "hofDateien":
                return ApiHandler.list(List.of("Beispielstadt", "Beispielstadt.hof", "Dorfhausen", "Dorfhausen.hof"));
            case "vorlage1":
            case "vorlage2":
            case "vorlage3":
            case "vorlage4":
                return TEMPLATE;
            case "vorlageEditor":
                return String.join("\n", "[map]", "-", "", "[centerkachel]", "0", "0", "");
            case "fahrzeugDaten":
                // capacity, weight, tank, length, tank variable (empty: the default)
                return ApiHandler.list(List.of("16200", "17940", "2500", "12000", ""));
            case "fahrzeugVars":
                return "";
            case "alleStaumesser":
                return ApiHandler.list(List.of("1#0#10#20#50#0"));
            case "karrierecfg":
                return me == null ? "" : String.join("\n", me.list("karriere")).replace("+", "pluus");
            case "punkteKarriere":
                return me == null ? "0" : String.valueOf(points(me, "punkte"));
            case "rangpunkte":
                return String.valueOf(POINTS_PER_RANK);
            case "deinKarriereRang":
                return me == null ? "-" : String.valueOf(rank(world, me, "punkte"));
            case "deinRang":
                return me == null ? "-" : String.valueOf(rank(world, me, "punkte " + p.get("name")));
            case "karriereTop10":
            case "ranglisteTop10": {
                String points = action.equals("karriereTop10") ? "punkte" : "punkte " + p.get("name");
                List<World.Account> top = world.accounts.values().stream()
                        .sorted((a, b) -> points(b, points) - points(a, points)).limit(10).toList();
                return ApiHandler.list(top.stream().flatMap(a -> java.util.stream.Stream.of(a.username, String.valueOf(points(a, points)))).toList());
            }
            case "mapsFuerRangliste":
                return ApiHandler.list(List.of("Beispielstadt", "7", "Dorfhausen", "2"));
            case "rang":
                return me == null ? "0" : String.valueOf(100 - 100 * (rank(world, me, "punkte") - 1) / world.accounts.size());
            case "meineBewertungMap":
            case "meineBewertungBus": {
                List<String> mine = me == null ? List.of() : me.list("bewertung " + (action.endsWith("Map") ? "map " + p.get("map") : "bus " + p.get("bus")));
                return mine.isEmpty() ? "" : ApiHandler.list(List.of(mine.get(0).split("#####", -1)));
            }
            default:
                return null;
        }
    }

    static String act(World world, String action, Map<String, String> p, World.Account me) {
        switch (action) {
            case "userStartetFahrt":
                if (me != null) {
                    me.list("fahrten").add(p.get("map") + "#####" + p.get("linie") + "#####" + p.get("startzeit") + "#####" + p.get("endzeit"));
                }
                return "";
            case "statistiken":
                return "";
            case "auswertungEintragenSingleplayer":
                if (me != null) {
                    me.list("auswertungen").add(String.valueOf(new java.util.TreeMap<>(p)));
                }
                return "";
            case "ranglisteBewertungen":
                if (me == null) {
                    return "f1";
                }
                me.list("bewertung map " + p.get("map")).clear();
                me.list("bewertung map " + p.get("map")).add(p.get("bewertungMap") + "#####" + p.get("kommentarMap"));
                me.list("punkte " + p.get("map")).add(p.getOrDefault("punkte", "0"));
                me.list("bewertung bus " + p.get("bus")).clear();
                me.list("bewertung bus " + p.get("bus")).add(p.get("bewertungBus") + "#####" + p.get("kommentarBus"));
                return OK;
            case "punkteKarriere":
                if (me != null) {
                    me.list("punkte").add(p.getOrDefault("punkte", "0"));
                }
                return "";
            default:
                return null;
        }
    }

    /** The sum of a points list: "punkte" (career), "punkte {map}" (the map's ranking). */
    private static int points(World.Account a, String list) {
        return a.list(list).stream().mapToInt(Integer::parseInt).sum();
    }

    private static int rank(World world, World.Account me, String list) {
        return 1 + (int) world.accounts.values().stream().filter(a -> points(a, list) > points(me, list)).count();
    }
}
