/*
 * Fixed list model of five sample strings that the chiefs list uses during construction, before
 * CompanyChiefsFrame switches it to chiefsModel. It has no methods that change it or fire events.
 */
package app.ui;

import javax.swing.AbstractListModel;

final class PlaceholderListModel extends AbstractListModel {
    private String[] items;

    PlaceholderListModel(CompanyChiefsFrame frame) {
        this.items = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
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
