/*
 * Stand-in for the game community's web server: the sign-up for the control-centre event
 * ("Leitstellenfahrt", run as company 7), on state that reads back.
 */
package portal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Event state: World.Account list "leitstelle" (one entry, the nine fields of a=leitstellenInfos
 * joined by ";": map 1..3, map check done, test results of maps 1, 2 and 3 (0 not taken, 1 passed,
 * 2 failed), contact, fee paid, two unused), "leitstelleTouren" (one entry, the completed tours on
 * maps 1..3 joined by ";"); World values "leitstelleFrei {map}" (seats, default 30) and
 * "LeitstellenTS" (the voice server). The fee is never paid here. Both methods answer null for an
 * action they do not know.
 */
final class EventActions {

    private static final String OK = "erfolgreich";

    private EventActions() {
    }

    static String request(World world, String action, Map<String, String> p, World.Account me) {
        switch (action) {
            case "leitstellenFahrtFreiePlaetze": {
                String map = p.getOrDefault("karte", "");
                long taken = world.accounts.values().stream().filter(a -> !a.list("leitstelle").isEmpty() && fields(a).get(0).equals(map)).count();
                return Integer.parseInt(world.values.getOrDefault("leitstelleFrei " + map, "30")) > taken ? "1" : "0";
            }
            case "leitstellenInfos": {
                World.Account a = world.accounts.get(Integer.parseInt(p.getOrDefault("spielerid", "0")));
                return a == null || a.list("leitstelle").isEmpty() ? "" : ApiHandler.list(fields(a));
            }
            case "abgeschlosseneFahrtenStaedtedreieckGladbeckX10":
                return me == null ? "" : ApiHandler.list(Arrays.asList(tours(me)));
            case "leitstellenfahrtZeiteinteilungDurchgefuehrt":
                return me == null || me.list("zeiten 7").isEmpty() ? "0" : "1";
            case "sonstiges":
                return p.getOrDefault("name", "").equals("LeitstellenTS") ? world.values.getOrDefault("LeitstellenTS", "") : null;
            default:
                return null;
        }
    }

    static String act(World world, String action, Map<String, String> p, World.Account me) {
        if (me == null || !action.startsWith("leitstellenfahrt")) {
            return null;
        }
        List<String> f = me.list("leitstelle").isEmpty() ? null : fields(me);
        switch (action) {
            case "leitstellenfahrtKeinInteresse":
                me.list("leitstelleKeinInteresse").add("1");
                return OK;
            case "leitstellenfahrtBewerbung":
                // a second application keeps what was done before and changes the map
                f = f == null ? new ArrayList<>(List.of("0", "0", "0", "0", "0", "", "0", "0", "0")) : f;
                f.set(0, p.getOrDefault("karte", "0"));
                break;
            case "leitstellenfahrtEignungstest":
                f.set(1 + Integer.parseInt(p.get("test")), p.get("bestanden"));
                break;
            case "leitstellenfahrtHandynummer":
                f.set(5, p.getOrDefault("handynummer", ""));
                break;
            case "leitstellenfahrtAnmeldegebuehrBezahlen":
                // the fee stays unpaid
                return "f1";
            case "leitstellenfahrtMindestensEineTourAbgeschlossen":
                if (f == null || tours(me)[Integer.parseInt(f.get(0)) - 1].equals("0")) {
                    return "f1";
                }
                f.set(1, "1");
                break;
            case "leitstellenfahrtAbmeldung":
                me.list("leitstelle").clear();
                return OK;
            case "leitstellenfahrtEinstellung": {
                World.Company event = world.companies.get(7);
                if (event == null) {
                    return "f1";
                }
                event.list("mitarbeiter").add(me.username);
                return OK;
            }
            default:
                return null;
        }
        me.list("leitstelle").clear();
        me.list("leitstelle").add(String.join(";", f));
        return OK;
    }

    private static List<String> fields(World.Account a) {
        return new ArrayList<>(Arrays.asList(a.list("leitstelle").get(0).split(";", -1)));
    }

    private static String[] tours(World.Account a) {
        return (a.list("leitstelleTouren").isEmpty() ? "0;0;0" : a.list("leitstelleTouren").get(0)).split(";");
    }
}
