package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards actions to the onBuyButtonAction of the frame given at construction.
 */
final class PanelActionListener
implements ActionListener {
   private BusShopFrame frame;

   PanelActionListener( BusShopFrame frame) {
      this.frame = frame;
   }

    public final void actionPerformed( ActionEvent event) {
      this.frame.onBuyButtonAction(event);
   }
}
