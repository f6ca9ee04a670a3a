/*
 * Sends the choice made with the owner's shiftYesRadio and shiftNoRadio for the current branch:
 * "0" when shiftNoRadio is selected, "1" otherwise. Both radios are disabled while the request
 * runs and re-enabled in the finally block whatever the result. A reply other than "erfolgreich"
 * shows the permission-denied dialog, and an IOException shows the no-database-connection error.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;

final class TimeShiftUpdater implements Runnable {
    private CompanySettingsFrame owner;

    TimeShiftUpdater(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void run() {
        this.owner.shiftYesRadio.setEnabled(false);
        this.owner.shiftNoRadio.setEnabled(false);
        // The default "1" covers both a selected yes radio and the case where neither radio is
        // selected.
        String answer = "1";
        if (this.owner.shiftNoRadio.isSelected()) {
            answer = "0";
        }

        try {
            // orderSpecialOffer is called before the request, as in the add and remove chief
            // listeners.
            WebApiClient.orderSpecialOffer();
            String response = WebApiClient.postApi(
                    "aktion.php",
                    new StringBuilder("a=neuBetriebZeitverschiebung&id=").append(GameState.getSessionId()).append("&betriebid=").append(GameState.getBranchId()).append("&neu=").append(answer).toString(),
                    true,
                    true);

            if (!response.equals("erfolgreich")) {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException e) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
        } finally {
            // Runs after success, refusal and IOException alike.
            this.owner.shiftYesRadio.setEnabled(true);
            this.owner.shiftNoRadio.setEnabled(true);
        }
    }
}
