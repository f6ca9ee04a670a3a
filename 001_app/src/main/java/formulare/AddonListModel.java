/*
 * Fixed list model of five placeholder strings; AddonFrame sets it during setup and then swaps in
 * its own addonModel.
 */
package formulare;

import javax.swing.AbstractListModel;

final class AddonListModel extends AbstractListModel {
   private String[] items = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
   AddonListModel(AddonFrame frame) {
   }

   public final int getSize() {
      return this.items.length;
   }

   public final Object getElementAt(int index) {
      return this.items[index];
   }
}
