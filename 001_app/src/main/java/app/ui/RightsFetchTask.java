/*
 * Loads the branch's wash, repair and refuel ranks from one server reply and stores them in the
 * dialog; an IOException shows the no-connection message and stores nothing.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import java.io.IOException;

final class RightsFetchTask implements Runnable {
    private BusDetailFrame dialog;

    RightsFetchTask(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            String result;
            String[] parts;
            // The response holds three values separated by "#####"
            parts = (result = WebApiClient.postApiText("anfordern.php",
                    "a=betriebsRechte&betriebid=" + GameState.getBranchId(), true)).split("#####");
            // Fields follow reply order, so "3#####1#####2" gives wash 3, repair 1 and refuel 2;
            // repair is reached through getRepairRank and the other two directly.
            this.dialog.washRank.set(Integer.parseInt(parts[0]));
            this.dialog.getRepairRank().set(Integer.parseInt(parts[1]));
            this.dialog.refuelRank.set(Integer.parseInt(parts[2]));
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
            return;
        }
    }
}
