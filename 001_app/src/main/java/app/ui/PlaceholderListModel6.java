/*
 * Fixed list model of the five strings "Item 1" to "Item 5"; ShiftFrame's constructor replaces it
 * on the line list with linesModel.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel6 extends AbstractListModel {
    PlaceholderListModel6(ShiftFrame frame) {
        items = (new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" });
    }
    public final int getSize() { return items.length; }
    public final Object getElementAt(int i) { return items[i]; }
    private String items[];
}
