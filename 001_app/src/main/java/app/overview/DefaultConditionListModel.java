/*
 * Read-only list model over five fixed strings. It is set on MapConditionFrame's condition list
 * during construction until the frame swaps in its own listModel.
 */
package app.overview;

import javax.swing.AbstractListModel;

final class DefaultConditionListModel extends AbstractListModel {
    private String[] items = new String[] { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };

    DefaultConditionListModel(MapConditionFrame frame) {
    }

    public final int getSize() {
        return this.items.length;
    }

    public final Object getElementAt(int index) {
        return this.items[index];
    }
}
