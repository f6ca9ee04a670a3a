/*
 * Event-thread task that advances the window's progress bar by one step;
 * UpdaterFrame.incrementProgress posts it with invokeLater.
 */
package updater;

final class IncrementProgress implements Runnable {

    private UpdaterFrame frame;

    IncrementProgress(UpdaterFrame aThis) {
        frame = aThis;
    }

    @Override
    public final void run() {
        frame.progressBar.setValue(frame.progressBar.getValue() + 1);
    }

}
