/*
 * Stand-in for the game community's web server: the support tool's admin actions
 * (api/admin72634252563.php, which checks nothing) and the speed-camera list it edits, on state
 * that reads back.
 */
package portal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Support state: World lists "supportlog" (supporter#####action#####time), "bedingungen
 * {map name}/{folder}" (condition strings: 1path, 2file#####text, web URL) and "blitzer {map}"
 * (the '#' records of a=alleBlitzer: id#tile#x#y#z#rotation#mp x#mp y#percent#km/h#active#-#-#description#column);
 * the shifts are the companies' "schichten". Both methods answer null for an action they do not know.
 */
final class SupportActions {

    private static final String OK = "erfolgreich";

    private SupportActions() {
    }

    static String admin(World world, String action, Map<String, String> p, World.Account me) {
        World.Account user = world.byUsername(p.getOrDefault("username", p.getOrDefault("mail", "")));
        String conditions = "bedingungen " + p.get("kartenname") + "/" + p.get("ordnername");
        List<String> l = new ArrayList<>();
        switch (action) {
            case "geraeteZuruecksetzen3":
                if (user == null) {
                    return "Diesen User gibt es nicht!";
                }
                user.devices.clear();
                log(world, me, "Geräte zurückgesetzt: " + user.username);
                return "Die Geräte von " + user.username + " wurden zurückgesetzt.";
            case "sonderzahlung3":
                if (user == null) {
                    return "f1";
                }
                user.money += Integer.parseInt(p.get("betrag"));
                log(world, me, "Sonderzahlung " + p.get("betrag") + " € an " + user.username + ": " + p.get("grund"));
                return OK;
            case "blockieren3":
                if (user == null) {
                    return "f1";
                }
                user.blacklisted = true;
                user.blacklistReason = p.getOrDefault("grund", "");
                log(world, me, "Blockiert: " + user.username + ": " + p.get("grund"));
                return OK;
            case "alleDienstplaeneZugeteilt3": {
                String[] d = p.getOrDefault("datum", "").split("-");
                String day = d.length == 3 ? d[2] + "." + d[1] + "." + d[0] : "";
                for (World.Company c : world.companies.values()) {
                    for (String e : c.list("schichten")) {
                        String[] f = e.split("#####");
                        if (f[1].equals(day) && user != null && f[2].equalsIgnoreCase(user.username)) {
                            l.add(f[0] + "#####" + f[3] + " " + f[4] + "#####" + f[5] + "#####" + f[6] + "#####0#####" + c.name);
                        }
                    }
                }
                return ApiHandler.list(l);
            }
            case "dienstplanEntfernen3":
                for (World.Company c : world.companies.values()) {
                    c.list("schichten").removeIf(e -> e.startsWith(p.get("did") + "#####"));
                }
                log(world, me, "Schicht " + p.get("did") + " entfernt: " + p.get("grund"));
                return OK;
            case "supportToolLog":
                return ApiHandler.list(world.list("supportlog"));
            case "getBedingungen":
                return ApiHandler.list(world.list(conditions));
            case "neueBedingung":
                world.list(conditions).add(p.getOrDefault("bedingung", ""));
                log(world, me, "Neue Bedingung für " + p.get("kartenname") + ": " + p.get("bedingung"));
                return OK;
            case "bedingungLoeschen":
                world.list(conditions).removeIf(e -> e.startsWith(p.getOrDefault("bedingung", "")));
                log(world, me, "Bedingung gelöscht für " + p.get("kartenname") + ": " + p.get("bedingung"));
                return OK;
            default:
                return null;
        }
    }

    /**
     * The speed-camera list of a map and its changes (anfordern.php and aktion.php); a=blitzer gives the trip launch
     * the cameras in force (stationary or active) as id#tile#x#y#z#rotation#km/h#rotation#percent#mp x,mp y#column.
     */
    static String cameras(World world, String action, Map<String, String> p) {
        String id = p.getOrDefault("blitzerid", "") + "#";
        switch (action) {
            case "alleBlitzer":
                return ApiHandler.list(world.list("blitzer " + p.getOrDefault("map", "")));
            case "blitzer": {
                List<String> l = new ArrayList<>();
                for (String e : world.list("blitzer " + p.getOrDefault("map", ""))) {
                    String[] f = e.split("#", -1);
                    if (f[8].equals("100") || f[10].equals("1")) {
                        l.add(String.join("#", f[0], f[1], f[2], f[3], f[4], f[5], f[9], f[5], f[8], f[6] + "," + f[7], f[14]));
                    }
                }
                return ApiHandler.list(l);
            }
            case "blitzerLoeschen":
                world.lists.forEach((name, l) -> l.removeIf(e -> name.startsWith("blitzer ") && e.startsWith(id)));
                return OK;
            case "blitzerAktivieren":
            case "blitzerDeaktivieren":
                world.lists.forEach((name, l) -> l.replaceAll(e -> {
                    if (!name.startsWith("blitzer ") || !e.startsWith(id)) {
                        return e;
                    }
                    String[] f = e.split("#", -1);
                    f[10] = action.equals("blitzerAktivieren") ? "1" : "0";
                    return String.join("#", f);
                }));
                return OK;
            default:
                return null;
        }
    }

    private static void log(World world, World.Account me, String text) {
        world.list("supportlog").add((me == null ? "?" : me.username) + "#####" + text + "#####" + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
    }
}
