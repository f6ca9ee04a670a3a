/*
 * Stand-in for the game community's web server: the addon catalogue (a=addons and what the
 * installer, the ratings, the comments and the addon-author admin ask about it), on state that
 * reads back.
 */
package portal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Addon state: World.addons (nine fields per addon; the download link, field 3, may hold "{base}"
 * for this server's own address), World lists "benoetigt {key}" (the keys an addon needs) and
 * "kommentare {key}", World values "bewertung {key}" (rating %, default 0), "spiele24h {key}",
 * "spiele30d {key}" and "installationen {key}"; Account list "verwaltbareAddons" (the keys an
 * author manages). Both methods answer null for an action they do not know.
 */
final class AddonActions {

    private static final String OK = "erfolgreich";

    private AddonActions() {
    }

    static String request(World world, String action, Map<String, String> p, World.Account me, String base) {
        int i = index(world, p.getOrDefault("name", ""));
        String key = i < 0 ? "" : world.addons.get(i);
        switch (action) {
            case "addons": {
                List<String> l = new ArrayList<>(world.addons);
                l.replaceAll(e -> e.replace("{base}", base));
                return ApiHandler.list(l);
            }
            case "addonEntwickler":
                return me != null && !me.list("verwaltbareAddons").isEmpty() ? "ja" : "nein";
            case "bewertungMap":
            case "bewertungBus":
                return world.values.getOrDefault("bewertung " + key, "0");
            case "benoetigteAddons":
                return ApiHandler.list(world.list("benoetigt " + key));
            case "kommentareMap":
            case "kommentareBus":
            case "kommentareMapErweitert":
            case "kommentareBusErweitert":
                return ApiHandler.list(world.list("kommentare " + key));
            case "deineVerwaltbarenAddons":
                return me == null ? "" : ApiHandler.list(me.list("verwaltbareAddons"));
            case "mapStatistik":
            case "busStatistik":
                if (me == null || !me.list("verwaltbareAddons").contains(key)) {
                    return "Du verwaltest dieses Addon nicht!";
                }
                return ApiHandler.list(List.of(world.values.getOrDefault("spiele24h " + key, "0"),
                        world.values.getOrDefault("spiele30d " + key, "0"), world.values.getOrDefault("bewertung " + key, "-1"),
                        world.values.getOrDefault("installationen " + key, "0"), world.addons.get(i + 8),
                        world.addons.get(i + 2).replace("{base}", base)));
            default:
                return null;
        }
    }

    static String act(World world, String action, Map<String, String> p, World.Account me) {
        int i = index(world, p.getOrDefault("name", ""));
        switch (action) {
            case "addInstallation":
                if (i >= 0) {
                    String installs = "installationen " + world.addons.get(i);
                    world.values.put(installs, String.valueOf(Integer.parseInt(world.values.getOrDefault(installs, "0")) + 1));
                }
                return OK;
            case "neuerLink":
            case "neueVersion":
                if (i < 0 || me == null || !me.list("verwaltbareAddons").contains(world.addons.get(i))) {
                    return "f1";
                }
                world.addons.set(i + (action.equals("neuerLink") ? 2 : 8), p.getOrDefault("neu", ""));
                return OK;
            default:
                return null;
        }
    }

    /** The first field of the addon whose key or file name is the given name, or -1. */
    private static int index(World world, String name) {
        for (int i = 0; i + 8 < world.addons.size(); i += 9) {
            if (world.addons.get(i).equals(name) || world.addons.get(i + 1).equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
