/*
 * Runnable that calls MainFrame's static loadDriverRecord each time it runs.
 */
package formulare;

final class ThreadStarter implements Runnable {
   private MainFrame frame;
   ThreadStarter(MainFrame frame) {
      this.frame = frame;
   }

   public final void run() {
      MainFrame mainFrame = this.frame;
      MainFrame.loadDriverRecord();
   }
}
