/*
 * Runnable that first creates the LoadingFrame2 singleton and then unpacks the vehicle files; the
 * frame argument is not kept.
 */
package formulare;

final class DataLoader implements Runnable {
   DataLoader(MainFrame frame) {
   }

   public final void run() {
      LoadingFrame2.getInstance();
      LoadingFrame2.unpackVehicleFiles();
   }
}
