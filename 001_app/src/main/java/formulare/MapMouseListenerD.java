package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for a MainFrame; each click calls btReset_mouseClicked with the MouseEvent, and
 * other mouse events are ignored.
 */
final class MapMouseListenerD extends MouseAdapter {
   private MainFrame frame;
   MapMouseListenerD(MainFrame frame) {
      this.frame = frame;
   }

   public final void mouseClicked(MouseEvent event) {
      this.frame.btReset_mouseClicked(event);
   }
}
