/*
 * Refreshes the FinanceFrame2 balance when run; the EmploymentFrame passed in is not kept.
 */
package app.ui;

final class RefreshTask
implements Runnable {
    RefreshTask(EmploymentFrame employmentFrame) {
    }

    @Override
    public final void run() {
        FinanceFrame2.getInstance().updateBalance();
    }
}
