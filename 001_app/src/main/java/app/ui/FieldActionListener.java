package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the frame's model box handler.
 */
final class FieldActionListener
implements ActionListener {
   private BusShopFrame frame;

   FieldActionListener( BusShopFrame frame) {
      this.frame = frame;
   }

    public final void actionPerformed( ActionEvent event) {
      this.frame.onModelComboAction(event);
   }
}
