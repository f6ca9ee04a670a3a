/*
 * Makes each click on the left list toggle only the clicked row, then hands the new selection to
 * saveSelection.
 */
package formulare;

import javax.swing.DefaultListSelectionModel;

final class MapSelectionModel extends DefaultListSelectionModel {
   private boolean skipNext = false;
   private IgnoreListFrame owner;
   
   MapSelectionModel(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }
   
   public final void setSelectionInterval(int index0, int index1) {
      if (!this.skipNext) {
         if (this.isSelectedIndex(index0))
            super.removeSelectionInterval(index0, index0);
         else super.addSelectionInterval(index0, index0);
      }
      // Later calls before setValueIsAdjusting(false) skip the toggle but still run saveSelection.
      this.skipNext = true;
      this.owner.saveSelection();
   }
   
   public final void setValueIsAdjusting(boolean isAdjusting) {
      if (!isAdjusting)
         this.skipNext = false;
   }
}
