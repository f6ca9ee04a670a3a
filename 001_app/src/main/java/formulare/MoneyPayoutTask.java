/*
 * Takes the frame's amountOwed off the player's balance on a separate thread by posting a negative
 * money action. On a reply starting with "erfolgreich" it resets the owed amount to 0; an
 * IOException only shows the no-connection message.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

import java.io.IOException;

final class MoneyPayoutTask implements Runnable {

    private ResultFrame owner;

    MoneyPayoutTask(ResultFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            WebApiClient.orderSpecialOffer();

            if (WebApiClient.postApi("aktion.php", "a=geld&id=" + GameState.getSessionId()
                    + "&geld=-" + String.valueOf(owner.amountOwed), true, true).startsWith("erfolgreich")) {
                // getInstance returns the same eagerly created singleton as owner, so this clears
                // the value that was just sent.
                ResultFrame.getInstance().setAmountOwed(0);
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        }
    }

}
