/*
 * Fixed five-row list model that initComponents puts on the right list; the IgnoreListFrame
 * constructor then replaces it with lineModel.
 */
package formulare;

import javax.swing.AbstractListModel;

final class LineListModel extends AbstractListModel {
   private String[] strings = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
   
   LineListModel(IgnoreListFrame owner) {
      super();
   }
   
   public final int getSize() { return strings.length; }
   
   public final Object getElementAt(int i) { return strings[i]; }
}
