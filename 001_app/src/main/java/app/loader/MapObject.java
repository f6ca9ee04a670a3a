/*
 * Records an object id and a map index, and while it is being built it finds the map file for that
 * index and scans it for blocks tagged with the id. The file name comes from the current
 * business's cached list. A copy in the folder of a tour record active on the current game date is
 * used before the business's own maps folder. Each construction also changes the class-wide scale,
 * as do resetScale and growScale.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.Settings;
import app.ui.OpacityWindow;
import java.util.ArrayList;
import java.util.Iterator;

public final class MapObject {
    /**
     * Shared by all instances: it starts at 28, resetScale sets it to 15, growScale adds 28 and
     * each constructor adds x/5, so 15 after a reset becomes 17 for x = 10.
     */
    private static double scale = 28.0D;
    private int objectId;
    private int mapIndex;

    public MapObject(int index, int mapId, double x, int y) {
        this.objectId = index;
        this.mapIndex = mapId;

        OpacityWindow.getInstance();
        OpacityWindow.getInstance();
        scale += x / 5.0D;

        try {
            // getCachedList is indexed by mapId, and any exception from here on, such as an
            // out-of-range index, a missing file or a short block, is caught below and ends the
            // lookup.
            String filename = (String) GameState.getCurrentBusiness().getCachedList()
                    .get(mapId);
            ArrayList map = null;
            Iterator i = GameState.getCurrentBusiness()
                    .getChronosActiveOn(GameState.getDate()).iterator();

            // Every active record is checked, and a later match overwrites an earlier one, so the
            // last record holding the file wins.
            while (i.hasNext()) {
                TourRecord t = (TourRecord) i.next();

                if (DriverUtils.fileExists(t.getFolder() + filename)) {
                    map = DriverUtils.readLinesWithEncoding(
                            t.getFolder() + filename,
                            "Unicode");
                }
            }

            if (map == null) {
                map = DriverUtils.readLinesWithEncoding(
                        Settings.getGamePath() +
                                "maps\\" +
                                GameState.getCurrentBusiness().getFolder() +
                                "\\" +
                                filename,
                        "Unicode");
            }

            for (int j = 0; j < map.size(); j++) {
                // A [spline] block matches when the third line after the tag equals the index, and
                // its sixth and eighth lines are parsed as numbers.
                if (((String) map.get(j)).equals("[spline]") && ((String) map.get(j + 3)).equals(String.valueOf(index))) {
                    Double.parseDouble((String) map.get(j + 6));
                    Double.parseDouble((String) map.get(j + 8));
                }

                // An [object] block matches in the same way, and its fourth and fifth lines are
                // parsed as numbers.
                if (((String) map.get(j)).equals("[object]") && ((String) map.get(j + 3)).equals(String.valueOf(index))) {
                    Double.parseDouble((String) map.get(j + 4));
                    Double.parseDouble((String) map.get(j + 5));
                }
            }

        } catch (Exception localException) {
        }
    }

    @Override
    public final String toString() {
        return String.valueOf(objectId) + "#" + String.valueOf(mapIndex);
    }

    public static void resetScale() {
        scale = 15.0D;
    }

    public static void growScale() {
        scale += 28.0D;
    }
}
