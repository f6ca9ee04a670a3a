/*
 * Joins the owner's list entries into one string and posts it as an "addTo" action named after the
 * frame's currentList. Any reply other than "erfolgreich" shows a permission message; a connection
 * failure shows a no-connection message.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class ListSaveTask implements Runnable {

    private BlacklistFrame owner;

    ListSaveTask(BlacklistFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        String eintrag = "";
        for (int i = 0; i < owner.listModel.size(); i++) {
            // Each entry ends with "|", so "A" and "B" give "A|B|"; an empty list sends an empty
            // entry.
            eintrag = eintrag + owner.listModel.getElementAt(i).toString() + "|";
        }
        try {
            String response = WebApiClient.postApiText("aktion.php",
                    "a=addTo" + owner.currentList + "&betriebid="
                    + GameState.getBranchId() + "&eintrag="
                    + WebApiClient.encodeParam(eintrag), true);
            if (!response.equals("erfolgreich")) {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
