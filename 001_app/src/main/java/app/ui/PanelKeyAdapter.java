package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to the onSearchFieldKey of the frame given at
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
      this.frame.onSearchFieldKey(event);
   }
}
