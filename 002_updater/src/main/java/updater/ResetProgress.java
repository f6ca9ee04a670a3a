/*
 * Event-thread task, posted by UpdaterFrame.resetProgress, that sets the window's progress bar
 * back to zero.
 */
package updater;

final class ResetProgress implements Runnable {

    private UpdaterFrame frame;

    ResetProgress(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.progressBar.setValue(0);
    }

}
