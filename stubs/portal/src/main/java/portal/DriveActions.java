/*
 * Stand-in for the game community's web server: what the program reports while a trip is driven
 * (GameSyncThread), on state that reads back.
 */
package portal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Drive state: World.Account list "blitzer" (the bills of a=blitzerRechnungen, as EmployeeActions:
 * id#####map#####km/h#####fine#####date; the map is the one whose "blitzer {map}" list has the camera), "messungen" (measuring point#####km/h); World.Company list
 * "schaeden {bus id}" (as ChiefActions: code#####text#####time); World value "lebenszeichen {account id}"
 * (bus#####passengers#####delay of the last heartbeat). Answers null for an action it does not know.
 */
final class DriveActions {

    private static final String OK = "erfolgreich";
    private static final long FINE = 30;

    private DriveActions() {
    }

    static String act(World world, String action, Map<String, String> p, World.Account me) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        switch (action) {
            case "gibEinLebenszeichen":
                if (me != null) {
                    world.values.put("lebenszeichen " + me.id, p.get("busid") + "#####" + p.get("fahrgaeste") + "#####" + p.get("verspaetung"));
                }
                return "";
            case "messstelle":
                if (me != null) {
                    me.list("messungen").add(p.get("messid") + "#####" + p.get("kmh"));
                }
                return "";
            case "geblitzt":
                if (me != null) {
                    String map = "-";
                    for (Map.Entry<String, java.util.List<String>> e : world.lists.entrySet()) {
                        if (e.getKey().startsWith("blitzer ") && e.getValue().stream().anyMatch(b -> b.startsWith(p.get("blitzerid") + "#"))) {
                            map = e.getKey().substring(8);
                        }
                    }
                    me.list("blitzer").add((me.list("blitzer").size() + 1) + "#####" + map + "#####" + p.get("kmh") + "#####" + FINE
                            + "#####" + new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
                }
                return "";
            case "schadenEintragen":
                for (World.Company c : world.companies.values()) {
                    if (c.list("busse").stream().anyMatch(b -> b.startsWith(p.get("fahrzeugid") + "#####"))) {
                        c.list("schaeden " + p.get("fahrzeugid")).add(p.get("schaden") + "#####Schaden " + p.get("schaden") + "#####" + now);
                        return OK;
                    }
                }
                return "f1";
            default:
                return null;
        }
    }
}
