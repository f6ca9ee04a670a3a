/*
 * Sends the merged setting chosen with the panel's two radio buttons to the web API. Both buttons
 * stay disabled until the request has finished.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

/**
 * Updates whether the company is merged.
 */
final class SetMergedFlagTask implements Runnable {

    private CompanySettingsFrame panel;

    /**
     * Associates the task with its settings panel.
     *
     * @param panel owning settings panel
     */
    SetMergedFlagTask(CompanySettingsFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.connectYesRadio.setEnabled(false);
        panel.connectNoRadio.setEnabled(false);
        // The No button maps to "0", and any other state, including neither button selected, maps
        // to "1".
        String mode = "1";
        if (panel.connectNoRadio.isSelected()) {
            mode = "0";
        }
        try {
            // A reply other than "erfolgreich" shows permission denied, and the radio selection is
            // left as the user set it.
            if (!WebApiClient.postApiText("aktion.php", "a=neuBetriebVerschmolzen&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu=" + mode, true).equals("erfolgreich")) {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException ex) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
        } finally {
            panel.connectYesRadio.setEnabled(true);
            panel.connectNoRadio.setEnabled(true);
        }
    }

}
