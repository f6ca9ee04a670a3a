/*
 * Keeps three static logs, each backed by a file under the application path. A log first loads
 * that file's existing lines in Unicode encoding. Each log call adds a timestamped line, trims the
 * list to its newest 5000 entries and starts a new LogWriteTask thread that rewrites the whole
 * file. Writer and logger both lock the shared lines list, so a write never sees a half-finished
 * append.
 */
package advanced.omnibus.driver;

import java.util.ArrayList;

public final class AppLogger {

    final String fileName;
    ArrayList lines = new ArrayList();
    private Thread writerThread;

    private static final AppLogger mainLog = new AppLogger("log.txt");
    private static final AppLogger tripLog = new AppLogger("tripLog.txt");
    private static final AppLogger minimapLog = new AppLogger("minimapLog.txt");

    public AppLogger(String fileName) {
        this.fileName = fileName;
        if (DriverUtils.fileExists(DriverUtils.resolveAppPath(fileName)))
            lines = DriverUtils.readLinesWithEncoding(DriverUtils.resolveAppPath(fileName), "Unicode");
        writerThread = new Thread(new LogWriteTask(this));
    }

    public static AppLogger getMainLog() {
        return mainLog;
    }

    public static AppLogger getTripLog() {
        return tripLog;
    }

    public static AppLogger getMinimapLog() {
        return minimapLog;
    }

    public final void log(int message) {
        log(String.valueOf(message));
    }

    public final void log(String message) {
        String prefix = DriverUtils.formatTimestampMillis(System.currentTimeMillis());
        synchronized (lines) {
            lines.add(prefix + "  " + message);

            // At 5000 lines, adding a 5001st line removes the oldest, so the size stays at 5000.
            while (lines.size() > 5000) {
                lines.remove(0);
            }

            writerThread = new Thread(new LogWriteTask(this));
            writerThread.start();
        }
    }
}
