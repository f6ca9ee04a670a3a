package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards window closing to the onWindowEvent of the frame given at
 * construction.
 */
final class WindowCloseListener4
extends WindowAdapter {
   private BusShopFrame frame;

   WindowCloseListener4( BusShopFrame frame) {
      super();
      this.frame = frame;
   }

    public final void windowClosing( WindowEvent event) {
      this.frame.onWindowEvent(event);
   }
}
