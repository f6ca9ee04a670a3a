package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import app.loader.MapSchedule;
import vehicles.VehicleData;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Background task that synchronizes installed addon list
 * (maps and vehicles) with the server.
 */
final class AddonSyncTask implements Runnable {

    /**
     * The frame argument is accepted but not stored.
     */
    AddonSyncTask(LoginFrame loginFrame) {
    }

    @Override
    public final void run() {
        // Build newline-separated list of installed map add-ons
        String installedAddons = "";
        // The returned instance is discarded; this call only touches the singleton before the
        // static map list is read.
        MapManager.getInstance();
        
        for (MapSchedule map : MapManager.getMaps()) {
            // Every name gets a trailing "\n", and maps come before vehicles; with no add-ons an
            // empty string is sent.
            installedAddons = installedAddons + map.getName() + "\n";
        }

        // Build newline-separated list of installed vehicle add-ons
        for (VehicleData vehicle : MapManager.getInstance().getVehicles()) {
            installedAddons = installedAddons + vehicle.getName() + "\n";
        }

        try {
            WebApiClient.postApiText("aktion.php",
                    "a=installierteAddonsEintragen&" + "addons=" + WebApiClient.encodeParam(installedAddons), true);
        } catch (IOException e) {
            // A failure is only logged and reported, with no retry.
            AppLogger.getMainLog().log("Fehler 100!");
            DriverUtils.showNoConnectionMessage();
        }
    }
}
