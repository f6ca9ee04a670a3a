/*
 * Redeems the code typed into the coin shop dialog's key field with the server and updates the
 * dialog. A reply whose first line starts with "erfolgreich" carries the new coin total on its
 * second line, and PurchaseCompleteTask is then queued on the event thread. Any other reply shows
 * an invalid-code error.
 */
package app.ui;

import java.io.IOException;
import java.util.List;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;

final class CoinCodeRedeemTask implements Runnable {

    final CoinShopFrame dialog;

    CoinCodeRedeemTask(CoinShopFrame frame) {
        dialog = frame;
    }

    @Override
    public final void run() {
        try {
            List<String> result = WebApiClient.postApiList("aktion.php", "a=aodCoinsKeyEinloesen&code=" + dialog.keyField.getText(), true);
            if (result.get(0).startsWith("erfolgreich")) {
                dialog.setCoinCount(Integer.parseInt(result.get(1)));
                SwingUtilities.invokeLater(new PurchaseCompleteTask(this));
            } else {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidCodeMessage());
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            // The finally block queues EnableButtonTask on every exit: success, rejection or
            // exception.
            SwingUtilities.invokeLater(new EnableButtonTask(this));
        }
    }
}
