/*
 * Sets the given progress bar back to 0 when it runs, and does nothing if it was constructed with
 * null.
 */
package advanced.omnibus.driver;

import javax.swing.JProgressBar;

final class ProgressResetTask implements Runnable {

    private JProgressBar bar;

    ProgressResetTask(JProgressBar bar) {
        this.bar = bar;
    }

    public final void run() {
        if (bar != null)
            bar.setValue(0);
    }
}
