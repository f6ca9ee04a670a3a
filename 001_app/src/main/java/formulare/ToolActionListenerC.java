package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a MainFrame that passes every event unchanged to btReset_actionPerformed; it
 * keeps no other state.
 */
final class ToolActionListenerC implements ActionListener {
   private MainFrame frame;
   ToolActionListenerC(MainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btReset_actionPerformed(event);
   }
}
