package app.ui;

/**
 * Shows the depot again after a purchase so the new bus appears in its slot.
 */
final class BusPurchasedTask implements Runnable {

    BusPurchasedTask(BusShopFrame frame) {
    }

    @Override
    public final void run() {
        DepotFrame.getInstance().loadDepots(true);
    }
}
