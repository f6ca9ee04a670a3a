/*
 * A Runnable that sets the progress bar maximum from the third element of UpdaterFrame.sizes,
 * which must be an Integer.
 */
package updater;

final class ProgressMaxUpdater implements Runnable {

    private UpdaterFrame host;

    ProgressMaxUpdater(UpdaterFrame host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.progressBar.setMaximum((Integer) UpdaterFrame.sizes.get(2));
    }
}
