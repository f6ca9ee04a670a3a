package formulare;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection listener for a CareerFrame; every selection change, including events while the
 * selection is still adjusting, goes to mapList_valueChanged.
 */
final class MainSelectionListener implements ListSelectionListener {
   private CareerFrame frame;
   MainSelectionListener(CareerFrame frame) {
      this.frame = frame;
   }

   public final void valueChanged(ListSelectionEvent event) {
      this.frame.mapList_valueChanged(event);
   }
}
