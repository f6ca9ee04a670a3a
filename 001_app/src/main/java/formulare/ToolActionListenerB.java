package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a MainFrame that passes every event unchanged to mapList_valueChanged; it
 * keeps no other state.
 */
final class ToolActionListenerB implements ActionListener {
   private MainFrame frame;
   ToolActionListenerB(MainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.mapList_valueChanged(event);
   }
}
