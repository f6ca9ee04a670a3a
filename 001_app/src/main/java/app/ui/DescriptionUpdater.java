/*
 * Sends the owner's companyText, passed through encodeParam, as the new description of the current
 * branch. The field is read when the request is built, so the text current at run time is sent.
 * Any reply other than "erfolgreich" shows the permission-denied dialog, and an IOException shows
 * the no-database-connection error.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;

final class DescriptionUpdater implements Runnable {
    private CompanySettingsFrame owner;

    DescriptionUpdater(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void run() {
        try {
            String response = WebApiClient.postApiText(
                    "aktion.php",
                    new StringBuilder("a=neueBetriebsbeschreibung&id=").append(GameState.getSessionId())
                            .append("&betriebid=").append(GameState.getBranchId())
                            .append("&neu=").append(WebApiClient.encodeParam(this.owner.companyText, true)).toString(),
                    true);

            if (!response.equals("erfolgreich")) {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException e) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
        }
    }
}
