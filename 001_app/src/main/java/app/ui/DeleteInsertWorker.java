package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;

/**
 * Background thread that sends queued delete and insert requests for the
 * driver's available times to the server. Delete and insert requests are kept
 * in separate queues.
 */
public class DeleteInsertWorker extends Thread {

    /**
     * Created when the class loads and replaced by every startWorker call. Before the first call,
     * getInstance returns a worker that was never started, so nothing queued on it is sent.
     */
    private static DeleteInsertWorker instance = new DeleteInsertWorker();
    private final ArrayList deleteQueue;
    private final ArrayList insertQueue;
    /** Holds, per queued request, the queue it was added to, in enqueue order. */
    private final ArrayList order;

    public static void startWorker() {
        instance = new DeleteInsertWorker();
        instance.start();
    }

    /**
     * Only sets the interrupt flag. The worker keeps running until both of its queues are empty.
     */
    public static void stopWorker() {
        instance.interrupt();
    }

    public static DeleteInsertWorker getInstance() {
        return instance;
    }

    /**
     * Creates a new instance of the <code>DeleteInsertWorker</code>,
     * initializes the delete/insert queue arrays and setups the thread in an
     * inactive state waiting to be started.
     */
    public DeleteInsertWorker() {
        this.deleteQueue = new ArrayList();
        this.insertQueue = new ArrayList();
        this.order = new ArrayList();
    }

    private boolean takeTurn(ArrayList queue) {
        synchronized (this.order) {
            if (order.size() > 0 && order.get(0) == queue) {
                order.remove(0);
                return true;
            }
            return false;
        }
    }

    /**
     * Processes at most one delete and then one insert request per round and
     * sleeps 100 ms between rounds, until the thread is interrupted and both
     * queues are empty.
     */
    @Override
    public void run() {
        // An interrupt alone does not end the loop; requests still queued are sent first.
        while (!this.isInterrupted() || deleteQueue.size() > 0 || insertQueue.size() > 0) {
            // read the DELETE command FIFO queue
            try {
                // Requests from both queues are taken in the order they were enqueued, so a
                // delete and an insert reach the server in that order.
                ShiftDay deletionTask = null;
                // Each queue is locked on its own list. The lock is released before the server
                // call, so enqueueing never waits on the network.
                synchronized (this.deleteQueue) {
                    if (deleteQueue.size() > 0 && takeTurn(this.deleteQueue)) {
                        deletionTask = (ShiftDay) this.deleteQueue.get(0);
                        deleteQueue.remove(0);
                    }
                }

                // The task is already out of the queue, so after an IOException it is logged and
                // not retried.
                if (deletionTask != null) {
                    WebApiClient.postApiList("aktion.php",
                            "a=fahrerHatZeitVonBisDelete&betriebid=" + GameState.getBranchId()
                            + "&datum=" + WebApiClient.encodeParam(deletionTask.getDate(), true)
                            + "&von=" + WebApiClient.encodeParam(deletionTask.getFrom(), true)
                            + "&bis=" + WebApiClient.encodeParam(deletionTask.getTo(), true), true);
                }
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
                Logger.getLogger(DeleteInsertWorker.class.getName()).log(Level.SEVERE, null, ex);
            }
            // read the INSERT command FIFO queue
            try {
                ShiftDay insertionTask = null;
                synchronized (this.insertQueue) {
                    if (insertQueue.size() > 0 && takeTurn(this.insertQueue)) {
                        insertionTask = (ShiftDay) this.insertQueue.get(0);
                        System.err.println("Auftrag annehmen: " + insertionTask);
                        insertQueue.remove(0);
                    }
                }

                if (insertionTask != null) {
                    System.err.println("Auftrag durchführen: " + insertionTask);
                    String result = WebApiClient.postApiText("aktion.php",
                            "a=fahrerHatZeitVonBisInsert&betriebid=" + GameState.getBranchId()
                            + "&datum=" + WebApiClient.encodeParam(insertionTask.getDate(), true)
                            + "&von=" + WebApiClient.encodeParam(insertionTask.getFrom(), true)
                            + "&bis=" + WebApiClient.encodeParam(insertionTask.getTo(), true), true);
                    // Any reply other than "erfolgreich" shows the no-connection dialog, and the
                    // task is not queued again.
                    if (result.equals("erfolgreich")) {
                        // the actual work was successfully done by the server
                        System.err.println("Auftrag abgeschlossen: " + insertionTask);
                    } else {
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                LocalizedStrings.noDatabaseConnectionMessage());
                    }
                }
            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
                Logger.getLogger(DeleteInsertWorker.class.getName()).log(Level.SEVERE, null, ex);
            }
            // sleep clears the interrupt flag when it throws, so the flag is set again. Otherwise
            // the loop would never see the stop request.
            try {
                // enable processing of other tasks
                sleep(100);
            } catch (InterruptedException ex) {
                // keep the interrupt so the loop can end once the queues are empty
                interrupt();
            }
        }
        System.err.println("Feierabend");
    }

    /**
     * Appends a new delete command to the tail of the delete queue.
     *
     * @param shift The <code>ShiftDay</code> object to be queued
     */
    public final void enqueueDelete(ShiftDay shift) {
        // append to queue
        synchronized (deleteQueue) {
            System.out.println("Neuer Delete Auftrag: " + shift);
            deleteQueue.add(shift);
            synchronized (order) {
                order.add(deleteQueue);
            }
        }
    }

    /**
     * Appends a new insert command to the tail of the insert queue.
     *
     * @param shift The <code>ShiftDay</code> object to be queued
     */
    public final void enqueueInsert(ShiftDay shift) {
        // append to queue
        synchronized (insertQueue) {
            System.out.println("Neuer Insert Auftrag: " + shift);
            insertQueue.add(shift);
            synchronized (order) {
                order.add(insertQueue);
            }
        }
    }
}
