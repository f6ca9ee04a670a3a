package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs the multiplayer frame's periodic tasks every 30 seconds.
 */
final class StatusPollingTask implements Runnable {

    /**
     * Associates the task with its main window reference.
     *
     * @param owner parent main window
     */
    StatusPollingTask(MainFrame owner) {
    }

    @Override
    public final void run() {

        // This loop runs until the thread is interrupted. It calls startTasks and then sleeps
        // 30 seconds. An interrupt is logged, the interrupt flag is restored, and the loop ends.
        while (true) {
            MultiplayerFrame.getInstance().startTasks();
            try {
                Thread.sleep(30000);
            } catch (InterruptedException ex) {
                Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
