/*
 * Fetches the multiplayer map names from the server into CompanySetupFrame.mapNames, and on
 * failure shows the no-connection message and leaves the field as it was.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class MapListLoader implements Runnable {
    CompanySetupFrame outer;
    MapListLoader(CompanySetupFrame outer) {
        this.outer = outer;
    }
    
    public final void run() {
        try {
            outer.mapNames = WebApiClient.postApiList("anfordern.php", "a=multiplayerMaps", false);
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
