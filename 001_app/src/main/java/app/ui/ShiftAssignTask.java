/*
 * Logs the attempt, then asks the server to assign the owner's bus id to the current shift number
 * from GameState.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class ShiftAssignTask implements Runnable {

    private BusDetailFrame owner;

    ShiftAssignTask(BusDetailFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            AppLogger.getMainLog().log("Spontane Schicht");
            // The reply is not checked, and an IOException ends the task without notice.
            WebApiClient.postApiText("aktion.php",
                    "a=dienstplanBusZuweisen&dienstplan="
                    + GameState.getShiftNumber() + "&busid=" + owner.bus.getId(), true);
        } catch (IOException ignore) {
        }
    }
}
