package app.ui;

import java.io.IOException;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

/**
 * Loads the entries of the shown list ("a|b|") and lets ListLoader fill the list on the event
 * thread.
 */
final class BlacklistLoader implements Runnable {

    final BlacklistFrame owner;

    BlacklistLoader(BlacklistFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            String text = WebApiClient.postApiText("anfordern.php", "a=get" + owner.currentList + "&betriebid=" + GameState.getBranchId(), true);
            SwingUtilities.invokeLater(new ListLoader(this, text));
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
