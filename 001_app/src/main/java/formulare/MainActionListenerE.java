package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to
 * btConvertRoutes_actionPerformed; it keeps no other state.
 */
final class MainActionListenerE implements ActionListener {
   private CareerFrame frame;
   MainActionListenerE(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btConvertRoutes_actionPerformed(event);
   }
}
