/*
 * Sends the public or private choice from the panel's radio buttons to the web API and sets the
 * list button's label to match. Both radios stay disabled during the request, and the finally
 * block re-enables them whatever the outcome.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;

/**
 * Updates the company visibility mode (public or private).
 */
final class SetPublicModeTask implements Runnable {

    private CompanySettingsFrame panel;

    /**
     * Associates the task with its settings panel.
     *
     * @param panel owning settings panel
     */
    SetPublicModeTask(CompanySettingsFrame panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.publicRadio.setEnabled(false);
        panel.privateRadio.setEnabled(false);
        // Private maps to "0" with the whitelist label, and anything else maps to "1" with the
        // blacklist label. The label changes before the request is sent.
        String mode = "1";
        if (panel.privateRadio.isSelected()) {
            mode = "0";
            panel.blacklistButton.setText(LocalizedStrings.getWhitelistLabel());
        } else {
            panel.blacklistButton.setText(LocalizedStrings.getBlacklistLabel());
        }
        try {
            // Only the replies "f1" and "kr" are handled. Any other reply, including a successful
            // one, shows nothing.
            switch (WebApiClient.postApiText("aktion.php", "a=neueBetriebsart&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu=" + mode, true)) {
                case "f1":
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Der Betrieb kann nicht öffentlich werden, solange er auf mehr als 20 Maps fährt." : Settings.getLanguage().equals("cz") ? "Společnost nemůže být veřejná, protože má více jak 20 map." : "The company can not be made public while having more than 20 maps.");
                    // After "f1" the private radio is selected again, which undoes a public choice
                    // in the panel.
                    panel.privateRadio.setSelected(true);
                    break;
                case "kr":
                    DriverUtils.showPermissionDenied();
                    break;
            }
        } catch (IOException ex) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
        } finally {
            panel.publicRadio.setEnabled(true);
            panel.privateRadio.setEnabled(true);
        }
    }

}
