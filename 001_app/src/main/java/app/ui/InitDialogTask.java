package app.ui;

/**
 * Refreshes the lifetime license frame's texts.
 */
final class InitDialogTask implements Runnable {

    /**
     * Associates the task with the task that scheduled it.
     *
     * @param owner scheduling task
     */
    InitDialogTask(DelayedInitTask owner) {
    }

    @Override
    public final void run() {
        // Runs on the event dispatch thread when DelayedInitTask schedules it.
        LifetimeLicenseFrame.getInstance().updateTexts();
    }
}
