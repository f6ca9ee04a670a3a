package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for a MainFrame; each click calls btOpenMapDir_actionPerformed with the
 * MouseEvent, and other mouse events are ignored.
 */
final class MapMouseListenerB extends MouseAdapter {
   private MainFrame frame;
   MapMouseListenerB(MainFrame frame) {
      this.frame = frame;
   }

   public final void mouseClicked(MouseEvent event) {
      this.frame.btOpenMapDir_actionPerformed(event);
   }
}
