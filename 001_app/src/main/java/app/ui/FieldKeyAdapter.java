package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to the frame's plate field handler.
 */
final class FieldKeyAdapter
extends KeyAdapter {
   private BusShopFrame frame;

   FieldKeyAdapter( BusShopFrame frame) {
      super();
      this.frame = frame;
   }

    public final void keyReleased( KeyEvent event) {
      this.frame.onPlateFieldKey(event);
   }
}
