/*
 * Runnable that reloads the addon data through AddonInfo.loadAddons and shows the no-connection
 * message if that load throws IOException.
 */
package formulare;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import app.AddonInfo;

final class ShutdownTask implements Runnable {
    ShutdownTask(StartupFrame domainTitle) {
    }

    @Override
    public final void run() {
        try {
            AddonInfo.loadAddons();
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
