package app.ui;

/**
 * Hides the shared bus detail frame, then refreshes the company balance.
 */
final class CloseTask implements Runnable {

    CloseTask(final BusDetailFrame arg) {
    }

    @Override
    public final void run() {
        BusDetailFrame.getInstance().setVisible(false);
        MainMenu.getInstance().refreshBalance();
    }
}
