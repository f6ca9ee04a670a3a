package formulare;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Registered on the map list but does nothing; saving is done by MapSelectionModel.
 */
final class SelectionChangeListener implements ListSelectionListener {
   private IgnoreListFrame owner;
   
   SelectionChangeListener(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }
   
   public final void valueChanged(ListSelectionEvent e) {
      // selection changes are handled by the list's selection model
   }
}
