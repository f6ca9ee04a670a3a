package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to
 * btAddOnInfo_actionPerformed; it keeps no other state.
 */
final class MainActionListenerC implements ActionListener {
   private CareerFrame frame;
   MainActionListenerC(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btAddOnInfo_actionPerformed(event);
   }
}
