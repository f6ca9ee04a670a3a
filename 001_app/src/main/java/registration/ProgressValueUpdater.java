/*
 * Runnable carrying one progress value, posted by RegistrationDoneFrame.updateProgress so the
 * progressBar is set on the event thread.
 */
package registration;

final class ProgressValueUpdater implements Runnable {
    private int progress;
    private RegistrationDoneFrame frame;

    ProgressValueUpdater(RegistrationDoneFrame aFrame, int aProgress) {
        frame = aFrame;
        progress = aProgress;
    }

    @Override
    public final void run() {
        frame.progressBar.setValue(progress);
    }
}
