/*
 * Reloads only the vehicles, doing the same work as FullLoadTask's vehicle stage but without the
 * isReady check. It clears the vehicle list and starts one VehicleLoader per accepted folder, all
 * sharing missingVehicles. After joining them it adds the fixed trailer names, drops the two
 * excluded names, flags matching LinkedVehicles and sets vehiclesLoaded. The flag is not cleared
 * at the start, so getVehicles does not wait for this reload if an earlier load already set it.
 */
package app.loader;

import advanced.omnibus.driver.DriverUtils;
import app.IgnoreLists;
import app.Settings;
import vehicles.LinkedVehicle;
import app.text.LocalizedStrings;
import java.io.File;
import java.util.ArrayList;

final class VehicleLoadTask implements Runnable {
    private MapManager manager;

    VehicleLoadTask(MapManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        MapManager.vehicles.clear();
        ArrayList<File> vehicleFolders = DriverUtils.listFiles(Settings.getGamePath() + "vehicles", true);
        ArrayList<String> missingVehicles = new ArrayList<>();
        ArrayList<Thread> vehicleLoaders;

        ArrayList<String> mapNames;

        vehicleLoaders = new ArrayList<>();

        int i;
        for (int f = 0; f < vehicleFolders.size(); ++f) {
            // Folders on the bus ignore list, and folders for which findBusFolders returns null,
            // are skipped; otherwise the returned list goes to a new VehicleLoader.
            if (!IgnoreLists.getInstance().containsBusIgnore(vehicleFolders.get(f).getName()) && (mapNames = LocalizedStrings.findBusFolders(vehicleFolders.get(f).getAbsolutePath())) != null) {
                vehicleLoaders.add(new Thread(new VehicleLoader(manager, mapNames, vehicleFolders, f, missingVehicles)));
                (vehicleLoaders.get(vehicleLoaders.size() - 1)).start();
            }
        }

        // An interrupted join is ignored and the next loader is joined.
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
        // The decrement re-checks the slot the next entry shifted into after a removal.
        for (i = 0; i < missingVehicles.size(); ++i) {
            if (missingVehicles.get(i).contains("NF6D_A.bus") || missingVehicles.get(i).contains("MAN_NL263.bus")) {
                missingVehicles.remove(i);
                i += -1;
            }
        }

        ArrayList<LinkedVehicle> linkedVehicles = MapManager.collectVehicles();
        // Every LinkedVehicle whose data file equals a listed name exactly is flagged.
        for (i = 0; i < missingVehicles.size(); ++i) {
            for (int v = 0; v < linkedVehicles.size(); ++v) {
                if (linkedVehicles.get(v).getDataFile().equals(missingVehicles.get(i))) {
                    linkedVehicles.get(v).markFlagged(true);
                }
            }
        }

        // Releases callers waiting in MapManager.getVehicles.
        MapManager.vehiclesLoaded.set(true);
        System.out.println("Fahrzeuge wurden geladen");
    }}
