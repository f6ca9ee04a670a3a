/*
 * Sends the request a=spielerKannFortschrittUebertragen to anfordern.php and passes the raw reply
 * to EnableButtonTask, which is queued with invokeLater so the button changes on the Swing event
 * thread. The request itself runs on whatever thread calls run. A connection failure shows the
 * no-connection message and leaves the button unchanged.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import java.io.IOException;

import javax.swing.SwingUtilities;

final class FetchTransferTask implements Runnable {
    final SteamKeyForm shop;

    FetchTransferTask(SteamKeyForm shop) {
        this.shop = shop;
    }

    @Override
    public final void run() {
        try {
            SwingUtilities.invokeLater(new EnableButtonTask(this, WebApiClient.postApiText("anfordern.php", "a=spielerKannFortschrittUebertragen", true)));
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
