package advanced.omnibus.driver;

import java.util.ArrayList;

/**
 * Runs a file collection job on its own thread so that several
 * directories can be processed at the same time.
 *
 */
public final class ExportThread extends Thread {
    /**
     * Every constructed thread is added here, started or not, until joinAll clears the list.
     */
    private static final ArrayList threads = new ArrayList();
    private final String label;
    private final String path;
    private final boolean flag;
    private final ArrayList items;

    /**
     * Constructs a new <code>ExportThread</code> instance and registers it
     * so that {@link #joinAll()} waits for it.
     *
     * @param label the name of the export thread
     * @param path the directory to process
     * @param items the <code>ArrayList</code> to add to
     * @param flag passed on to the file collector
     */
    protected ExportThread(final String label, final String path, final ArrayList items, final boolean flag) {
        this.label = label;
        this.path = path;
        this.flag = flag;
        this.items = items;
        threads.add(this);
    }

    /**
     * Collects the files of the given directory.
     */
    @Override
    public final void run() {
        DriverUtils.collectFiles(label, true, path, items, false, flag);
    }

    /**
     * Waits for all registered threads to terminate, then forgets them.
     */
    public static void joinAll() {
        // A thread that was never started is not alive, so its join returns at once.
        for(int i = 0; i != threads.size(); i++) {
            // An interrupted join is swallowed and the loop moves on, so that thread may still be
            // running.
            try {
                if(threads.get(i) != null) {
                    ((ExportThread)threads.get(i)).join();
                }
            } catch(final Exception ex) {
            }
        }

        threads.clear();
    }
}
