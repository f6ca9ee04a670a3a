/*
 * Applies a successful code redemption to the UI: it shows the dialog's coinCount in its balance
 * label, clears the key field and confirms with a hint dialog. It then refreshes the coin figures
 * in the main frame, the purchase form and ExtensionDialog.
 */
package app.ui;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import formulare.Kaufen;
import formulare.MainFrame;

final class PurchaseCompleteTask implements Runnable {

    private CoinCodeRedeemTask owner;

    PurchaseCompleteTask(CoinCodeRedeemTask dialog) {
        this.owner = dialog;
    }

    @Override
    public final void run() {
        owner.dialog.coinBalanceLabel.setText(LocalizedStrings.coinsMessage(String.valueOf(owner.dialog.coinCount)));
        owner.dialog.keyField.setText("");
        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.codeRedeemedMessage());
        MainFrame.getInstance().updateCoinDisplay();
        Kaufen.getInstance().updateCoinsNeeded("-1");
        try {
            ExtensionDialog.getInstance().updateCoins();
        } catch (IOException ex) {
            // A failure while refreshing ExtensionDialog is only logged; the earlier updates stay
            // in place.
            Logger.getLogger(ExtensionDialog.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
