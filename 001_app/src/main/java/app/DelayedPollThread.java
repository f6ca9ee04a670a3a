/*
 * Fallback coordinate source: after waiting 20 seconds, it calls DriverUtils.applyCoordinates
 * every 150 ms while the stage is 6, until GameState is marked initialized, which
 * CoordinateReaderThread does on its first valid memory read.
 */
package app;

import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;

public class DelayedPollThread extends Thread {

    @Override
    public void run() {
        try {
            sleep(20000);
        } catch (InterruptedException ex) {
            Logger.getLogger(DelayedPollThread.class.getName()).log(Level.SEVERE, null, ex);
        }
        while(GameState.getStage() == 6 && !GameState.isInitialized()) {
            DriverUtils.applyCoordinates();
            try {
                sleep(150);
            } catch (InterruptedException ex) {
                Logger.getLogger(DelayedPollThread.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}
