/*
 * Runnable that builds a fresh Kaufen window, not the shared getInstance one, and shows it.
 */
package formulare;

final class PurchaseLauncher implements Runnable {

    @Override
    public final void run() {
        new Kaufen().setVisible(true);
    }
    
}
