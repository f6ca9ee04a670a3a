package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a MainFrame that passes every event unchanged to btEdit_actionPerformed; it
 * keeps no other state.
 */
final class ToolActionListenerA implements ActionListener {
   private MainFrame frame;
   ToolActionListenerA(MainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btEdit_actionPerformed(event);
   }
}
