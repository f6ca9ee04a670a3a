/*
 * Asks the server to apply a new repaint to the bus at a fixed cost of 400. On success it stores
 * the value as the bus image name and shows it in the dialog label. The repaint button shows the
 * loading text and stays disabled until the finally block resets it on every path.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import java.io.IOException;

final class RepaintTask implements Runnable {
    private String newValue;
    private BusDetailFrame dialog;

    RepaintTask(final BusDetailFrame dialog, final String newValue) {
        this.dialog = dialog;
        this.newValue = newValue;
    }

    @Override
    public final void run() {
        try {
            this.dialog.changeRepaintButton.setText(LocalizedStrings.loadingText());
            this.dialog.changeRepaintButton.setEnabled(false);
            WebApiClient.orderSpecialOffer();
            String result;
            // The repaint value goes through encodeParam and the reply string picks the branch;
            // unlike PlateChangeTask, f1 here means not enough money.
            switch (result = WebApiClient.postApi("aktion.php",
                    "a=neuesRepaint2&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu="
                            + WebApiClient.encodeParam(this.newValue) + "&kosten=400"
                            + "&fahrzeugid=" + this.dialog.bus.getId(),
                    true, true)) {
                case "erfolgreich":
                    this.dialog.bus.setImageName(this.newValue);
                    this.dialog.repaintValueLabel.setText(this.newValue);
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                            LocalizedStrings.getChangeSuccessMessage());

                    break;
                case "kr":
                    DriverUtils.showPermissionDenied();
                    break;
                case "f1":
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                    break;
                // Any other reply, including an empty one, is reported as a lost connection, and
                // the bus keeps its old image name.
                default:
                    DriverUtils.showNoConnectionMessage();
                    break;
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            this.dialog.changeRepaintButton.setText(LocalizedStrings.changeLabel());
            this.dialog.changeRepaintButton.setEnabled(true);
        }
    }
}
