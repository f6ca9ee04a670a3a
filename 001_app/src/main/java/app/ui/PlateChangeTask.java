/*
 * Asks the server to set a new plate for the bus at a fixed cost of 75. On success it writes the
 * new text into the bus, the dialog label and the depot's bus buttons. The change button shows the
 * loading text and stays disabled until the finally block restores it.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;
import java.io.IOException;

final class PlateChangeTask implements Runnable {
    private String newValue;
    private BusDetailFrame dialog;

    PlateChangeTask(final BusDetailFrame dialog, final String newValue) {
        this.dialog = dialog;
        this.newValue = newValue;
    }

    @Override
    public final void run() {
        try {
            this.dialog.changePlateButton.setText(LocalizedStrings.loadingText());
            this.dialog.changePlateButton.setEnabled(false);
            // The number is the text after the first space, so "AB 123" sends 123; with no space
            // indexOf gives -1 and the whole text is sent.
            String newNumber = this.newValue.substring(this.newValue.indexOf(" ") + 1);
            String result;
            WebApiClient.orderSpecialOffer();
            // Both the number and the full plate pass through encodeParam, while the session,
            // branch and vehicle ids are appended as they are.
            if ((result = WebApiClient.postApi("aktion.php",
                    "a=neuesKennzeichen2&id=" + GameState.getSessionId() + "&wagennummer="
                            + WebApiClient.encodeParam(newNumber) + "&betriebid="
                            + GameState.getBranchId() + "&neu=" + WebApiClient.encodeParam(this.newValue)
                            + "&kosten=75" + "&fahrzeugid=" + this.dialog.bus.getId(),
                    true, true)).equals("erfolgreich")) {
                this.dialog.bus.setDescription(this.newValue);
                this.dialog.plateValueLabel.setText(this.newValue);
                DepotFrame.getInstance().updateBusButtons();

                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getChangeSuccessMessage());

            } else
                switch (result) {
                    case "kr":
                        DriverUtils.showPermissionDenied();
                        break;
                    case "f1":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                LocalizedStrings.getBusNumberInUseMessage());
                        break;
                    case "f2":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                        break;
                    default:
                        DriverUtils.showNoConnectionMessage();
                        break;
                }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            this.dialog.changePlateButton.setText(LocalizedStrings.changeLabel());
            this.dialog.changePlateButton.setEnabled(true);
        }
    }
}
