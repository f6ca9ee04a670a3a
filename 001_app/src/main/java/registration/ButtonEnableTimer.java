/*
 * Waits two seconds on a worker thread, then queues ButtonEnabler on the Swing event thread to
 * enable the test's Next button again.
 */
package registration;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

final class ButtonEnableTimer implements Runnable {
    final AptitudeTestFrame dialog;

    ButtonEnableTimer(AptitudeTestFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            Logger.getLogger(AptitudeTestFrame.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            // This runs in finally, so the button comes back even when the sleep is interrupted.
            SwingUtilities.invokeLater(new ButtonEnabler(this));
        }

    }
}
