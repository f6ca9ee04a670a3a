/*
 * Rewrites a logger's whole line list to its file in Unicode encoding, holding the list's lock so
 * no concurrent append interleaves.
 */
package advanced.omnibus.driver;

final class LogWriteTask implements Runnable {

    private AppLogger logger;

    LogWriteTask(AppLogger logger) {
        this.logger = logger;
    }

    
    public final void run() {
        synchronized (logger.lines) {
            DriverUtils.writeLines(logger.lines, DriverUtils.resolveAppPath(logger.fileName), "Unicode");
        }
    }

}
