package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for AgbFrame; forwards each event to acceptButtonActionPerformed.
 */
final class LoadingWindowListener implements ActionListener {
   private AgbFrame frame;

   LoadingWindowListener(AgbFrame frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.acceptButtonActionPerformed(event);
   }
}
