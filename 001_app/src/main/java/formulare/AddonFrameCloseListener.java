/*
 * On closing, the shared addon frame calls MainFrame3.reloadAddons unless a driver window is
 * visible; copies never do.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class AddonFrameCloseListener extends WindowAdapter {
   private AddonFrame frame;
   AddonFrameCloseListener(AddonFrame frame) {
      this.frame = frame;
   }

   public final void windowClosing(WindowEvent event) {
      if(this.frame.shared && !DriverWindow.isAnyVisible()) {
         MainFrame3.getInstance().reloadAddons();
      }

   }
}
