/*
 * Re-enables the confirm button of the owning CoinCodeRedeemTask's dialog.
 */
package app.ui;

final class EnableButtonTask implements Runnable {
    EnableButtonTask(CoinCodeRedeemTask owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.dialog.confirmButton.setEnabled(true);
    }

    CoinCodeRedeemTask owner;
}
