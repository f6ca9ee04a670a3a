package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to btReset_actionPerformed;
 * it keeps no other state.
 */
final class MainActionListenerD implements ActionListener {
   private CareerFrame frame;
   MainActionListenerD(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btReset_actionPerformed(event);
   }
}
