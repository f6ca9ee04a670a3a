package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to BusShopFrame.handleFieldAction with the frame given at construction.
 */
final class FieldActionListener
implements ActionListener {
   private BusShopFrame frame;

   FieldActionListener( BusShopFrame frame) {
      this.frame = frame;
   }

    public final void actionPerformed( ActionEvent event) {
      BusShopFrame.handleFieldAction( this.frame, event);
   }
}
