/*
 * Runs on the thread started by GameState.startMapLoad. It asks the server for the map names of
 * the current session and branch, resolves each name through MapManager, and publishes the result
 * in GameState.mapUnits. Names without a known map are skipped. On IOException it shows the
 * no-connection message, and mapsLoaded stays false.
 */
package app;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.MapManager;
import app.loader.MapSchedule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

final class MapLoader implements Runnable {

    @Override
    public final void run() {
        try {
            ArrayList mapNames = WebApiClient.postApiList("anfordern.php", "a=mapsDesBetriebs&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId(), true);
            // The list is cleared only after the fetch succeeds, so a failed request leaves the
            // previous units in place.
            GameState.mapUnits.clear();
            Iterator unit = mapNames.iterator();

            while (unit.hasNext()) {
                String unitName = (String) unit.next();
                MapSchedule input = MapManager.getInstance().findMap(unitName);
                if (input != null) {
                    GameState.mapUnits.add(input);
                }
            }

            GameState.mapsLoaded.set(true);
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }

    }
}
