package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a CareerFrame that passes every event unchanged to
 * jMenuItem6_actionPerformed; it keeps no other state.
 */
final class MainActionListenerG implements ActionListener {
   private CareerFrame frame;
   MainActionListenerG(CareerFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.jMenuItem6_actionPerformed(event);
   }
}
