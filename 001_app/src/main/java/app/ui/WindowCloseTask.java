/*
 * Asks the shared FinanceFrame2 instance to update its balance when run.
 */
package app.ui;

final class WindowCloseTask implements Runnable {

    WindowCloseTask(final LineLicenseFrame arg) {
    }

    @Override
    public final void run() {
        FinanceFrame2.getInstance().updateBalance();
    }
}
