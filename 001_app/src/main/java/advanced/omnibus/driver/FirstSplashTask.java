/*
 * Runs on the Event Dispatch Thread, creates the minimap window at 0.6 opacity, then sets lock1 so
 * main's wait loop can finish.
 */
package advanced.omnibus.driver;

import app.ui.MinimapWindow;

final class FirstSplashTask implements Runnable {

    public final void run() {
        MinimapWindow.setInstance(new MinimapWindow());
        MinimapWindow.getInstance().setOpacity(0.6f);

        //Erklärt den Task für abgeschlossen
        AdvancedOmnibusDriver.lock1.set(true);
    }
}
