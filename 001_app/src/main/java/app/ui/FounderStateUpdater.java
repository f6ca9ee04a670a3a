/*
 * Applies the founder flag on the event thread. The rights button, shiftYesRadio and shiftNoRadio
 * are all enabled when it is true and all disabled when it is false.
 */
package app.ui;

final class FounderStateUpdater implements Runnable {
    private boolean founder;
    private FounderCheckTask loader;

    FounderStateUpdater(FounderCheckTask task, boolean isFounder) {
        this.loader = task;
        this.founder = isFounder;
    }

    @Override
    public final void run() {
        this.loader.owner.rightsButton.setEnabled(this.founder);
        this.loader.owner.shiftYesRadio.setEnabled(this.founder);
        this.loader.owner.shiftNoRadio.setEnabled(this.founder);
    }
}
