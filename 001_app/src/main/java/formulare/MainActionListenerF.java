package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to
 * btProgress_actionPerformed; it keeps no other state.
 */
final class MainActionListenerF implements ActionListener {
   private CareerFrame frame;
   MainActionListenerF(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btProgress_actionPerformed(event);
   }
}
