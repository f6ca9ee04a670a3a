package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to
 * btOpenMapDir_actionPerformed; it keeps no other state.
 */
final class MainActionListenerB implements ActionListener {
   private CareerFrame frame;
   MainActionListenerB(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btOpenMapDir_actionPerformed(event);
   }
}
