package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window listener for a CareerFrame; when the user asks to close the window,
 * btExit_actionPerformed receives the event.
 */
final class MainWindowListener extends WindowAdapter {
   private CareerFrame frame;
   MainWindowListener(CareerFrame frame) {
      this.frame = frame;
   }

   public final void windowClosing(WindowEvent event) {
      this.frame.btExit_actionPerformed(event);
   }
}
