/*
 * Thread that loads one MapSchedule's routes. It hands its entries to the map as pending, loads
 * routes from the map's TTData folder, appends the entries to the base routes, marks the routes
 * ready and then loads chronos. Loaders wait in the static pending list until a load task starts
 * and joins them.
 */
package app.loader;

import app.Settings;
import vehicles.VehicleItem;
import java.util.ArrayList;

/**
 * Background map data loader.
 */
public final class MapLoader extends Thread {
    private MapSchedule map;
    private ArrayList<VehicleItem> entries = new ArrayList<>();
    /**
     * Shared by all loaders; the synchronized accessors guard only add and lookup, and callers
     * work on the returned list directly.
     */
    private static final ArrayList<MapLoader> pending = new ArrayList<>();

    public MapLoader(MapSchedule map, ArrayList<VehicleItem> entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final void run() {
        // Does nothing when MapManager is ready; ready is checked again before the chronos load.
        if (!MapManager.isReady()) {
            this.map.setPendingRoutes(this.entries);
            this.map.loadRoutesFrom(Settings.getGamePath() + "maps\\" + this.map.getFolder() + "\\TTData");

            for (int i = 0; i < this.entries.size(); i++)
                this.map.getBaseRoutes().add(this.entries.get(i));

            this.map.markRoutesReady(true);

            if (!MapManager.isReady())
                this.map.loadChronos();
        }
    }

    protected static synchronized ArrayList<MapLoader> getPending() {
        return pending;
    }

    protected static synchronized void register(MapLoader loader) {
        pending.add(loader);
    }
}
