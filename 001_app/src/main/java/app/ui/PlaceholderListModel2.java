/*
 * Fixed five-entry list model returning placeholder strings by index; the FinanceFrame2 argument
 * is ignored, and any index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel2 extends AbstractListModel {

   private String[] list = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

   PlaceholderListModel2(FinanceFrame2 frame) {
   }

   @Override
   public final int getSize() {
      return this.list.length;
   }

   @Override
   public final Object getElementAt(int index) {
      return this.list[index];
   }
}
