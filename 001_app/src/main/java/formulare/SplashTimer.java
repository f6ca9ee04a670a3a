/*
 * Waits 2.5 seconds on its own thread, then hides the installation task's form and, if the
 * registration-done frame is showing, switches it to its success view.
 */
package formulare;

import java.util.logging.Level;
import java.util.logging.Logger;

import registration.RegistrationDoneFrame;

final class SplashTimer implements Runnable {
   private InstallationTask owner;
   SplashTimer(InstallationTask task) {
      this.owner = task;
   }

   public final void run() {
      try {
         Thread.sleep(2500L);
      } catch (InterruptedException e) {
         // An interrupted wait is only logged; the form is still hidden right away.
         Logger.getLogger(DriverWindow.class.getName()).log(Level.SEVERE, (String)null, e);
      }

      this.owner.form.setVisible(false);
      if(RegistrationDoneFrame.getInstance().isVisible()) {
         RegistrationDoneFrame.getInstance().showSuccessView();
      }

   }
}
