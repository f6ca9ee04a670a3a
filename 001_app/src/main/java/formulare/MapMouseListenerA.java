package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for a MainFrame; each click calls lbStatus_mouseEntered with the MouseEvent, and
 * other mouse events are ignored.
 */
final class MapMouseListenerA extends MouseAdapter {
   private MainFrame frame;
   MapMouseListenerA(MainFrame frame) {
      this.frame = frame;
   }

   public final void mouseClicked(MouseEvent event) {
      this.frame.lbStatus_mouseEntered(event);
   }
}
