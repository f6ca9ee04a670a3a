package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to BusShopFrame.handleFieldKeyReleased with the frame given at
 * construction.
 */
final class FieldKeyAdapter
extends KeyAdapter {
   private BusShopFrame frame;

   FieldKeyAdapter( BusShopFrame frame) {
      super();
      this.frame = frame;
   }

    public final void keyReleased( KeyEvent event) {
      BusShopFrame.handleFieldKeyReleased( this.frame, event);
   }
}
