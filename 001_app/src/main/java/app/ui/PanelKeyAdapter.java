package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to BusShopFrame.handlePanelKeyReleased with the frame given at
 * construction.
 */
final class PanelKeyAdapter
extends KeyAdapter {
   private BusShopFrame frame;

   PanelKeyAdapter( BusShopFrame frame) {
      super();
      this.frame = frame;
   }

    public final void keyReleased( KeyEvent event) {
      BusShopFrame.handlePanelKeyReleased( this.frame, event);
   }
}
