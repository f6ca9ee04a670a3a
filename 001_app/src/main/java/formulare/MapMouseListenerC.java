package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener for a MainFrame; each click calls btOpenSavegameDir_actionPerformed with the
 * MouseEvent, and other mouse events are ignored.
 */
final class MapMouseListenerC extends MouseAdapter {
   private MainFrame frame;
   MapMouseListenerC(MainFrame frame) {
      this.frame = frame;
   }

   public final void mouseClicked(MouseEvent event) {
      this.frame.btOpenSavegameDir_actionPerformed(event);
   }
}
