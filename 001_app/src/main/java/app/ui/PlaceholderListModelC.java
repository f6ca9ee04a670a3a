/*
 * List model over an unchanging array of five placeholder strings; the frame parameter goes
 * unused, and indexes beyond the array throw ArrayIndexOutOfBoundsException.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModelC extends AbstractListModel {

    private String[] items = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};

    PlaceholderListModelC(ShiftAssignmentFrame form) {
    }

    @Override
    public final int getSize() {
        return this.items.length;
    }

    @Override
    public final Object getElementAt(int index) {
        return this.items[index];
    }
}
