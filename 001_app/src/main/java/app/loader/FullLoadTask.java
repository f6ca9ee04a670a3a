/*
 * Runs a complete reload on its own thread, in stages: maps, then vehicles, then the queued
 * MapLoader threads, then weather files, then hof files. Each stage fills one of MapManager's
 * static lists and then sets the AtomicBoolean flag that MapManager's polling getters wait on. The
 * map and vehicle stages start one worker thread per accepted folder and join them all before
 * setting their flag. Every stage runs only while MapManager.isReady() is false. The method clears
 * ready at the start and never sets it, so the stages are skipped only if another thread sets
 * ready during the run.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.Settings;
import vehicles.LinkedVehicle;
import app.text.LocalizedStrings;
import java.io.File;
import java.util.ArrayList;

final class FullLoadTask implements Runnable {
    /**
     * Handed to every SceneLoader and VehicleLoader; everything else this task touches is static
     * state on MapManager.
     */
    private MapManager manager;

    FullLoadTask(MapManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // Clearing the flags first makes getMaps, getVehicles, getWeather and getHofs block until
        // each stage below has refilled its list.
        MapManager.weatherLoaded.set(false);
        MapManager.hofsLoaded.set(false);
        MapManager.vehiclesLoaded.set(false);
        MapManager.mapsLoaded.set(false);
        MapManager.settingsLoaded.set(false);
        // With ready cleared, the isReady checks below let each stage run; MapLoader.run checks
        // the same flag.
        MapManager.ready.set(false);
        // Removes the vehicles\PeDePe folder if it exists, before the vehicle folders are listed
        // further down.
        if (DriverUtils.fileExists(Settings.getGamePath() + "vehicles\\PeDePe"))
            DriverUtils.deleteRecursively(Settings.getGamePath() + "vehicles\\PeDePe");

        long startTime;
        if (!MapManager.isReady()) {
            MapManager.maps.clear();
            startTime = System.currentTimeMillis();
            // Each map folder that is not on the map ignore list and that LocalizedStrings accepts
            // as a game data folder gets its own SceneLoader thread, which receives the whole
            // folder list plus its index.
            ArrayList<File> mapFolders = DriverUtils.listFiles(Settings.getGamePath() + "maps", true);
            ArrayList<Thread> sceneThreads = new ArrayList<>();

            int i;
            // i is set to i3 + 1 at the top of each pass and becomes the next index, so this is a
            // plain ascending walk; i is then reused by the join loop.
            for (int i3 = 0; i3 < mapFolders.size(); i3 = i) {
                i = i3 + 1;
                if (!IgnoreLists.getInstance().containsMapIgnore(mapFolders.get(i3).getName()) && LocalizedStrings.isGameDataFolder(mapFolders.get(i3).getAbsolutePath())) {
                    sceneThreads.add(new Thread(new SceneLoader(manager, mapFolders, i3)));
                    (sceneThreads.get(sceneThreads.size() - 1)).start();
                }
            }

            // All threads are started before any join, so the folders load concurrently. An
            // interrupted join is ignored and the loop moves on without waiting further for that
            // thread.
            for (i = 0; i < sceneThreads.size(); ++i) {
                try {
                    (sceneThreads.get(i)).join();
                } catch (InterruptedException ignored) {
                }
            }

            // Releases callers blocked in MapManager.getMaps.
            MapManager.mapsLoaded.set(true);
            System.out.println("Karten wurden geladen1");
            System.err.println("Dauer: " + (System.currentTimeMillis() - startTime) + " ms");
        }

        startTime = System.currentTimeMillis();
        if (!MapManager.isReady()) {
            MapManager.vehicles.clear();
            ArrayList<File> vehicleFolders = DriverUtils.listFiles(Settings.getGamePath() + "vehicles", true);
            ArrayList<String> missingVehicles = new ArrayList<>();
            ArrayList<Thread> vehicleLoaders = new ArrayList<>();

            int i;
            ArrayList busPaths;
            for (i = 0; i < vehicleFolders.size(); ++i) {
                // Folders for which findBusFolders returns null are skipped. Otherwise the
                // returned paths go to a new VehicleLoader thread, and every loader shares the one
                // missingVehicles list.
                if (!IgnoreLists.getInstance().containsBusIgnore(vehicleFolders.get(i).getName()) && (busPaths = LocalizedStrings.findBusFolders(vehicleFolders.get(i).getAbsolutePath())) != null) {
                    vehicleLoaders.add(new Thread(new VehicleLoader(manager, busPaths, vehicleFolders, i, missingVehicles)));
                    (vehicleLoaders.get(vehicleLoaders.size() - 1)).start();
                }
            }

            for (i = 0; i < vehicleLoaders.size(); ++i) {
                try {
                    (vehicleLoaders.get(i)).join();
                } catch (InterruptedException ignored) {
                }
            }
            // These trailer vehicles are always flagged
            missingVehicles.add("MB_O530 G ZF Trail.bus");
            missingVehicles.add("MB_O530 G ZF E3 Trail.bus");
            missingVehicles.add("MB_O530 G Trail.bus");
            missingVehicles.add("MB_O530 G RB ZF Trail.bus");
            missingVehicles.add("MB_O530 G RB ZF E3 Trail.bus");
            missingVehicles.add("MB_O530 G RB Trail.bus");
            missingVehicles.add("MB_O530 G RB E2 Trail.bus");
            missingVehicles.add("MB_O530 G EL Trail.bus");
            missingVehicles.add("MB_O530 G BVG Trail.bus");
            missingVehicles.add("MB_O530 G BSM Trail.bus");

            // Drops every entry that contains either of the two names. The decrement re-checks the
            // slot the next element shifted into. For [A, NF6D_A.bus, B]: at i=1 the entry is
            // removed and i becomes 0, then the loop's ++ makes it 1, which now holds B.
            for (i = 0; i < missingVehicles.size(); ++i) {
                if (missingVehicles.get(i).contains("NF6D_A.bus") || missingVehicles.get(i).contains("MAN_NL263.bus")) {
                    missingVehicles.remove(i);
                    i += -1;
                }
            }

            // Only LinkedVehicle entries can be flagged; collectVehicles reads the list without
            // waiting on vehiclesLoaded, which is still false here.
            ArrayList<LinkedVehicle> linkedVehicles = MapManager.collectVehicles();

            // Compares each name against every linked vehicle's data file by exact equality. All
            // matches are flagged, which excludes them from the assigned, unassigned and
            // case-insensitive lookups in MapManager.
            for (i = 0; i < missingVehicles.size(); ++i) {
                for (int i2 = 0; i2 < linkedVehicles.size(); ++i2) {
                    if (linkedVehicles.get(i2).getDataFile().equals(missingVehicles.get(i))) {
                        linkedVehicles.get(i2).markFlagged(true);
                    }
                }
            }

            // Releases callers blocked in MapManager.getVehicles.
            MapManager.vehiclesLoaded.set(true);
            System.out.println("Fahrzeuge wurden geladen");
        }

        System.err.println("Dauer: " + (System.currentTimeMillis() - startTime) + " ms");
        long mapStart = System.currentTimeMillis();
        if (!MapManager.isReady()) {
            startTime = System.currentTimeMillis();

            int i;
            // Starts every queued MapLoader first, so they run in parallel, then joins them in
            // order.
            for (i = 0; i < MapLoader.getPending().size(); ++i) {
                (MapLoader.getPending().get(i)).start();
            }

            for (i = 0; i < MapLoader.getPending().size(); ++i) {
                try {
                    (MapLoader.getPending().get(i)).join();
                    // After a successful join the finished loader is removed and i is stepped
                    // back, so index 0 is joined next. For [a, b]: a is joined and removed, i goes
                    // to -1 and then 0, and b is joined and removed, leaving the list empty. An
                    // interrupted join leaves that loader in the list.
                    MapLoader.getPending().remove(i--);
                } catch (InterruptedException ignored) {
                }
            }

            System.out.println("Karten wurden geladen2");
            System.err.println("Dauer: " + (System.currentTimeMillis() - startTime) + " ms");
        }

        System.err.println("Dauer: " + (System.currentTimeMillis() - mapStart) + " ms");
        if (!MapManager.isReady()) {
            ArrayList<String> weatherLines;

            ArrayList<File> weatherFiles = DriverUtils.listFiles(Settings.getGamePath() + "Weather", false, "owt");
            MapManager.weather.clear();

            // Makes two passes over the same .owt files, the first with default decoding and the
            // second as "Unicode". A file adds one TextPair in each pass in which its [name]
            // header is found.
            for (int strIdx = 0; strIdx < 2; ++strIdx) {
                for (int fileIdx = 0; fileIdx < weatherFiles.size(); ++fileIdx) {
                    if (strIdx == 0) {
                        weatherLines = DriverUtils.readLines(weatherFiles.get(fileIdx).getAbsolutePath());
                    } else {
                        weatherLines = DriverUtils.readLinesWithEncoding(weatherFiles.get(fileIdx).getAbsolutePath(), "Unicode");
                    }

                    // The bound stops one line early so that lineIdx + 1 is always valid; setting
                    // lineIdx to the size ends the scan at the first [name].
                    for (int lineIdx = 0; lineIdx < weatherLines.size() - 1; ++lineIdx) {
                        if (weatherLines.get(lineIdx).startsWith("[name]")) {
                            // The pair is the line after [name] and the file's absolute path.
                            MapManager.weather.add(new TextPair(weatherLines.get(lineIdx + 1), weatherFiles.get(fileIdx).getAbsolutePath()));
                            lineIdx = weatherLines.size();
                        }
                    }
                }
            }

            // Releases callers blocked in MapManager.getWeather.
            MapManager.weatherLoaded.set(true);
            System.out.println("Wetter wurde geladen");
        }

        startTime = System.currentTimeMillis();
        // hofs is cleared before the isReady check, so it is emptied even when the stage below is
        // skipped.
        MapManager.hofs.clear();
        if (!MapManager.isReady()) {
            String scenarioTitle;
            ArrayList<String> hofLines;

            // Gathers files with the "hof" extension under the vehicles folder.
            ArrayList<File> hofFiles = DriverUtils.collectFiles(Settings.getGamePath() + "vehicles", true, "hof", true, false);

            for (int i = 0; i < hofFiles.size(); ++i) {
                hofLines = DriverUtils.readLines(hofFiles.get(i).getAbsolutePath());
                scenarioTitle = null;

                // Takes the line after the first [name] line as the title. Files without such a
                // pair keep a null title and are not added.
                for (int l = 0; l < hofLines.size() - 1; ++l) {
                    if (hofLines.get(l).startsWith("[name]")) {
                        scenarioTitle = hofLines.get(l + 1);
                        l = hofLines.size();
                    }
                }

                if (scenarioTitle != null) {
                    // Tabs are stripped from the title before it is stored. ScenarioFile may still
                    // replace a "benutzerdefiniert" title from the file itself.
                    scenarioTitle = scenarioTitle.replace("\t", "");
                    MapManager.hofs.add(new ScenarioFile(scenarioTitle, hofFiles.get(i).getAbsolutePath()));
                }
            }

            if (true) {
                // Releases callers blocked in MapManager.getHofs.
                MapManager.hofsLoaded.set(true);
                System.out.println(MapManager.hofs.size() + " Hof Dateien wurden geladen");
            }
        }

        System.err.println("Dauer: " + (System.currentTimeMillis() - startTime) + " ms");
    }
}
