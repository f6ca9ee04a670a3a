package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for a CareerFrame; each click calls btEdit_actionPerformed with the MouseEvent,
 * and other mouse events do nothing.
 */
final class MainMouseListener extends MouseAdapter {
   private CareerFrame frame;
   MainMouseListener(CareerFrame frame) {
      this.frame = frame;
   }

   public final void mouseClicked(MouseEvent event) {
      this.frame.btEdit_actionPerformed(event);
   }
}
