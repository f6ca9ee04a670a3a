package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Forwards property changes to the onModelComboPropertyChange of the frame given at
 * construction.
 */
final class PropertyListener
implements PropertyChangeListener {
   private BusShopFrame frame;

   PropertyListener( BusShopFrame frame) {
      this.frame = frame;
   }

    public final void propertyChange( PropertyChangeEvent event) {
      this.frame.onModelComboPropertyChange(event);
   }
}
