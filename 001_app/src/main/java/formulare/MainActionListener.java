package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to btDepot_actionPerformed;
 * it keeps no other state.
 */
final class MainActionListener implements ActionListener {
   private CareerFrame frame;
   MainActionListener(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btDepot_actionPerformed(event);
   }
}
