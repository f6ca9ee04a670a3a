package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for a MainFrame that passes every event unchanged to
 * btConvertRoutes_actionPerformed; it keeps no other state.
 */
final class ToolActionListenerD implements ActionListener {
   private MainFrame frame;
   ToolActionListenerD(MainFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.btConvertRoutes_actionPerformed(event);
   }
}
