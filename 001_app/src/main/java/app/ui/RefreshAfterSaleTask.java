/*
 * After a reward sale, reloads the reward frame's data and then the finance frame's balance.
 */
package app.ui;

final class RefreshAfterSaleTask implements Runnable {

    private RewardFrame panel;

    RefreshAfterSaleTask(RewardFrame frame) {
        this.panel = frame;
    }

    @Override
    public final void run() {
        panel.refresh();
        FinanceFrame2.getInstance().updateBalance();
    }
}
