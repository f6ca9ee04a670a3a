/*
 * Read-only list model over five fixed placeholder strings; any index outside 0 to 4 throws
 * ArrayIndexOutOfBoundsException.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class ItemListModelCopy extends AbstractListModel {

    private String[] items = {"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

    ItemListModelCopy(ShiftAssignmentFrame o) {
    }

    @Override
    public final int getSize() {
        return items.length;
    }

    @Override
    public final Object getElementAt(int i) {
        return items[i];
    }
}
