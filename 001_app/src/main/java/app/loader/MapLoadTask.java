/*
 * Reloads only the maps. It clears MapManager.maps, starts one SceneLoader thread per accepted map
 * folder and joins them all, then sets mapsLoaded. After that it starts and joins the MapLoader
 * threads queued in MapLoader.getPending. Unlike FullLoadTask it does not check isReady and leaves
 * the vehicle, weather and hof lists and flags alone.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.Settings;
import app.text.LocalizedStrings;
import java.io.File;
import java.util.ArrayList;

final class MapLoadTask implements Runnable {
    private MapManager manager;

    MapLoadTask(MapManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        long loadStart;
        // mapsLoaded is cleared first, so getMaps does not return while the list is being refilled.
        MapManager.mapsLoaded.set(false);
        MapManager.maps.clear();
        loadStart = System.currentTimeMillis();
        ArrayList<File> mapFolders = DriverUtils.listFiles(Settings.getGamePath() + "maps", true);
        ArrayList<Thread> sceneThreads = new ArrayList<>();

        int i;
        // i is set to t + 1 at the top of each pass as the next index, and is reused afterwards by
        // the join loop.
        for (int t = 0; t < mapFolders.size(); t = i) {
            i = t + 1;
            if (!IgnoreLists.getInstance().containsMapIgnore(mapFolders.get(t).getName()) && LocalizedStrings.isGameDataFolder(mapFolders.get(t).getAbsolutePath())) {
                sceneThreads.add(new Thread(new SceneLoader(manager, mapFolders, t)));
                (sceneThreads.get(sceneThreads.size() - 1)).start();
            }
        }

        for (i = 0; i < sceneThreads.size(); ++i) {
            try {
                (sceneThreads.get(i)).join();
            } catch (InterruptedException ignored) {
            }
        }

        // Set before the queued MapLoader work runs, so getMaps returns once the scenes are read
        // while route loading continues below.
        MapManager.mapsLoaded.set(true);
        System.out.println("Karten wurden geladen1");
        System.err.println("Dauer: " + (System.currentTimeMillis() - loadStart) + " ms");
        loadStart = System.currentTimeMillis();

        for (i = 0; i < MapLoader.getPending().size(); ++i) {
            (MapLoader.getPending().get(i)).start();
        }

        for (i = 0; i < MapLoader.getPending().size(); ++i) {
            try {
                (MapLoader.getPending().get(i)).join();
                // Removing after each join and stepping i back empties the queue front to front;
                // an interrupted join leaves that loader queued.
                MapLoader.getPending().remove(i--);
            } catch (InterruptedException ignored) {
            }
        }

        System.out.println("Karten wurden geladen2");
        System.err.println("Dauer: " + (System.currentTimeMillis() - loadStart) + " ms");
    }
}
