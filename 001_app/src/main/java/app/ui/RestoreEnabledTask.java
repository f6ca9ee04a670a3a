/*
 * Re-enables the shift assignment frame and its trip list after LoadTourStatsTask's station lookup
 * fails.
 */
package app.ui;

final class RestoreEnabledTask implements Runnable {
    RestoreEnabledTask(LoadTourStatsTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.tripList.setEnabled(true);
        owner.owner.setEnabled(true);
    }

    private LoadTourStatsTask owner;
}
