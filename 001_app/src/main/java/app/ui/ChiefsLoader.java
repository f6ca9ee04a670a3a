/*
 * Fetches the chief names of the current branch on a background thread and passes them to
 * ChiefsListUpdater through SwingUtilities.invokeLater, so the model is filled on the event
 * thread. On IOException nothing is queued, and the buttons stay disabled as updateTexts left
 * them.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class ChiefsLoader implements Runnable {
    final CompanyChiefsFrame frame;

    ChiefsLoader(CompanyChiefsFrame ccf) {
        this.frame = ccf;
    }

    @Override
    public final void run() {
        try {
            // The reply arrives as a list whose elements ChiefsListUpdater casts to String.
            ArrayList chiefNames = WebApiClient.postApiList("anfordern.php",
                    new StringBuilder("a=betriebsChefs&id=").append(GameState.getSessionId())
                            .append("&betriebid=").append(GameState.getBranchId()).toString(), true);
            SwingUtilities.invokeLater(new ChiefsListUpdater(this, chiefNames));
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
