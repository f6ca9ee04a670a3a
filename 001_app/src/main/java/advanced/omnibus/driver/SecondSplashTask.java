/*
 * Runs on the Event Dispatch Thread, creates the opacity window at 0.7 opacity, then sets lock2 so
 * main's wait loop can finish.
 */
package advanced.omnibus.driver;

import app.ui.OpacityWindow;

final class SecondSplashTask implements Runnable {

    public final void run() {
        OpacityWindow.setInstance(new OpacityWindow());
        OpacityWindow.getInstance().setOpacity(0.7f);

        //Erklärt den Task für abgeschlossen
        AdvancedOmnibusDriver.lock2.set(true);
    }
}
