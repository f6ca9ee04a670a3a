/*
 * Sleeps half a second on its own thread, asks the server whether the player's progress can be
 * transferred, and passes the text reply to a ProgressCheckTask queued on the Swing event thread.
 * The frame given to the constructor is not kept.
 */
package formulare;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

final class DelayedFetchTask implements Runnable {

    DelayedFetchTask(MainFrame frame) {
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException ex) {
            // An interrupted sleep is only logged; the request below is still sent.
            Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        try {
            final String str = WebApiClient.postApiText("anfordern.php", "a=spielerKannFortschrittUebertragen", true);
            SwingUtilities.invokeLater(new ProgressCheckTask(this, str));
        } catch (Exception ex) {
            // Any failure of the request, runtime errors included, shows the no-connection message
            // and queues no check task.
            DriverUtils.showNoConnectionMessage();
        }
    }
}
