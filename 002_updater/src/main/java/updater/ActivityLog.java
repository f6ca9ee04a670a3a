package updater;

import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;

@SuppressWarnings({"CallToThreadDumpStack", "FinalPrivateField"})
public final class ActivityLog {

    /**
     * The text file where all messages should be stored
     */
    final String fileName;
    /**
     * The ArrayList used to store messages before they're written to the file.
     */
    final ArrayList messages = new ArrayList<String>();
    private Thread writerThread;
    private static final ActivityLog instance = new ActivityLog("logUpdater.txt");

    private ActivityLog(String fileName) {
        this.fileName = fileName;
        this.writerThread = new Thread(new LogWriter(this));
        this.writerThread.start();
    }
    
    public static ActivityLog getInstance() {
        return instance;
    }

    /**
     * Queues a message to be written into the log file
     *
     * @param message The message that should be stored
     */
    public final void log(String message) {
        synchronized (messages) {
            messages.add(message);
        }
    }

    /**
     * Writes the stored messages into the log file
     */
    final void writeToFile() {
        DriverUtils.writeLines(messages, DriverUtils.resolveAppPath(fileName), "Unicode");
    }
}
