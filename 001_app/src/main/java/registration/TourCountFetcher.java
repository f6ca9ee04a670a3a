/*
 * Runs on the background thread that showAndVerify starts and asks the server for the
 * completed-tour counts. If the returned list has more than one entry, it hands the list to
 * TourCountUpdater on the event thread. A shorter list or an IOException shows the no-connection
 * message, and the labels keep their checking text.
 */
package registration;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

final class TourCountFetcher implements Runnable {
    
    final CardCheckFrame owner;
    
    TourCountFetcher(CardCheckFrame frame) {
        super();
        owner = frame;
    }
    
    @Override
    public final void run() {
        try {
            
            final ArrayList tourCounts;
            
            if ((tourCounts = advanced.omnibus.driver.WebApiClient.postApiList("anfordern.php", "a=abgeschlosseneFahrtenStaedtedreieckGladbeckX10", true)).size() > 1) {
                // The list goes through invokeLater because Swing components must only be changed
                // on the event thread.
                SwingUtilities.invokeLater(new TourCountUpdater(this, tourCounts));
            } else {
                advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
            }
        } catch (IOException e) {
            advanced.omnibus.driver.DriverUtils.showNoConnectionMessage();
        }
    }
}
