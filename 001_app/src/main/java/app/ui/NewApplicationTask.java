/*
 * Posts the bus id, branch id and a new-or-not flag to the server, shows a dialog for the reply
 * and keeps the application change button locked while it waits. toggleApplicationBus runs once
 * before the request and once more on the permission-denied reply, on any other unknown reply and
 * on an IOException, so success leaves exactly one call in effect.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import java.io.IOException;

final class NewApplicationTask implements Runnable {
    private BusDetailFrame dialog;

    NewApplicationTask(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            this.dialog.changeApplicationButton.setText(LocalizedStrings.loadingText());
            this.dialog.changeApplicationButton.setEnabled(false);
            // Called again on every failure path below
            this.dialog.toggleApplicationBus();
            String result;
            // The neu flag is the text of wear == 1, so a bus with wear 1 sends neu=true and any
            // other wear sends neu=false.
            switch (result = WebApiClient.postApi("aktion.php",
                    "a=neuerBewerbungsbus&betriebid=" + GameState.getBranchId() + "&neu=" + (this.dialog.bus.getWear() == 1)
                            + "&fahrzeugid=" + this.dialog.bus.getId(),
                    true, true)) {
                case "erfolgreich":
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                            LocalizedStrings.getChangeSuccessMessage());
                    break;
                case "kr":
                    this.dialog.toggleApplicationBus();
                    DriverUtils.showPermissionDenied();
                    break;
                default:
                    this.dialog.toggleApplicationBus();
                    DriverUtils.showNoConnectionMessage();
                    break;
            }
        } catch (IOException ex) {
            this.dialog.toggleApplicationBus();
            DriverUtils.showNoConnectionMessage();
        } finally {
            this.dialog.changeApplicationButton.setText(LocalizedStrings.changeLabel());
            this.dialog.changeApplicationButton.setEnabled(true);
        }
    }
}
