/*
 * Fixed list model: getElementAt indexes the array directly, so any index outside 0 to 4 throws
 * ArrayIndexOutOfBoundsException.
 */
package app.ui;

/**
 * List model holding five placeholder items.
 */
final class DemoListModel extends javax.swing.AbstractListModel {

    private String[] items;

    DemoListModel(BlacklistFrame frame) {
        items = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
    }

    @Override
    public final int getSize() {
        return items.length;
    }

    @Override
    public final Object getElementAt(int index) {
        return items[index];
    }
}
