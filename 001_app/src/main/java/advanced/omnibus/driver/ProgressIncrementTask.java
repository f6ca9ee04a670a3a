/*
 * Raises the given progress bar's value by one each time it runs; a bar at 4 becomes 5.
 */
package advanced.omnibus.driver;

import javax.swing.JProgressBar;

final class ProgressIncrementTask implements Runnable {

    private JProgressBar bar;

    ProgressIncrementTask(JProgressBar bar) {
        this.bar = bar;
    }

    public final void run() {
        bar.setValue(bar.getValue() + 1);
    }
}
