/*
 * Sends the founder query for the current branch, turns the reply into a flag and passes it to
 * FounderStateUpdater on the event thread.
 */
package app.ui;

import java.io.IOException;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class FounderCheckTask implements Runnable {
    final CompanySettingsFrame owner;

    FounderCheckTask(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void run() {
        try {
            String response = WebApiClient.postApiText("anfordern.php", new StringBuilder("a=istGruender&betriebid=").append(GameState.getBranchId()).toString(), true);
            // Only the exact reply "1" sets the flag. "0", an empty reply or any other text clears
            // it, which disables the controls.
            boolean isFounder = response.equals("1");
            SwingUtilities.invokeLater(new FounderStateUpdater(this, isFounder));
        } catch (IOException e) {
            // On failure the controls keep their current state
        }
    }
}
