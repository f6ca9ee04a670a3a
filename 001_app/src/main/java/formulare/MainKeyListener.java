package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener for a CareerFrame; each key release, not press, calls
 * btNewToolStripMenuItem_actionPerformed with the KeyEvent.
 */
final class MainKeyListener extends KeyAdapter {
   private CareerFrame frame;
   MainKeyListener(CareerFrame frame) {
      this.frame = frame;
   }

   public final void keyReleased(KeyEvent event) {
      this.frame.btNewToolStripMenuItem_actionPerformed(event);
   }
}
