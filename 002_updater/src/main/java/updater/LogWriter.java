package updater;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Rewrites the log file with all queued messages once a second, for as long as the updater runs.
 */
final class LogWriter implements Runnable {

    private ActivityLog log;

    LogWriter(ActivityLog log) {
        this.log = log;
    }

    @Override
    public final void run() {
        while (true) {
            // Holds the list lock for the whole write, so no line is added mid-write.
            synchronized (log.messages) {
                log.writeToFile();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ex) {
                Logger.getLogger(LogWriter.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

}
