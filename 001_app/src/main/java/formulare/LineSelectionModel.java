/*
 * Selection model for the right list that turns each click into a toggle. After every selection
 * call it rewrites the line ignores (map mode) or model ignores (vehicle mode) of all rows, as
 * category + "#-#-" + row name.
 */
package formulare;

import javax.swing.DefaultListSelectionModel;

import app.IgnoreLists;

final class LineSelectionModel extends DefaultListSelectionModel {
   /**
    * Set after the first call of a gesture, so later calls do not toggle again, and cleared only
    * by setValueIsAdjusting(false).
    */
   private boolean skipNext = false;
   private IgnoreListFrame owner;
   
   LineSelectionModel(IgnoreListFrame owner) {
      super();
      this.owner = owner;
   }
   
   public final void setSelectionInterval(int index0, int index1) {
      // Toggles the whole range based on index0: clicking selected row 3 runs
      // removeSelectionInterval(3, 3), clicking an unselected row adds it, and other rows stay as
      // they were.
      if (!this.skipNext) {
         if (this.isSelectedIndex(index0))
            super.removeSelectionInterval(index0, index1);
         else super.addSelectionInterval(index0, index1);
      }
      this.skipNext = true;
      // Needs a selected category whenever lineModel has rows, which holds because
      // CategoryChangeListener fills it only then.
      if (this.owner.mapsMode) {
         for (int i = 0; i < this.owner.lineModel.size(); i++) {
            if (!this.owner.lineList.getSelectedValuesList().contains(this.owner.lineModel.getElementAt(i).toString()))
               IgnoreLists.getInstance().removeLineIgnore(this.owner.categoryBox.getSelectedItem().toString() + "#-#-" +
                  this.owner.lineModel.getElementAt(i).toString());
            else IgnoreLists.getInstance().addLineIgnore(this.owner.categoryBox.getSelectedItem().toString() + "#-#-" +
               this.owner.lineModel.getElementAt(i).toString());
         }
      } else {
         for (int i = 0; i < this.owner.lineModel.size(); i++) {
            if (!this.owner.lineList.getSelectedValuesList().contains(this.owner.lineModel.getElementAt(i)))
               IgnoreLists.getInstance().removeModelIgnore(this.owner.categoryBox.getSelectedItem().toString() + "#-#-" +
                  this.owner.lineModel.getElementAt(i).toString());
            else IgnoreLists.getInstance().addModelIgnore(this.owner.categoryBox.getSelectedItem().toString() + "#-#-" +
               this.owner.lineModel.getElementAt(i).toString());
         }
      }
   }
   
   public final void setValueIsAdjusting(boolean isAdjusting) {
      if (!isAdjusting)
         this.skipNext = false;
   }
}
