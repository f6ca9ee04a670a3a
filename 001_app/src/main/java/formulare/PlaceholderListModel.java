/*
 * Fixed five-entry list model that serves only as the item list's first model. InstallerFrame's
 * constructor later replaces it with the real addon model.
 */
package formulare;

import javax.swing.AbstractListModel;

final class PlaceholderListModel
        extends AbstractListModel {
    private String[] items;

    PlaceholderListModel(InstallerFrame frame) {
        items = new String[]{"Item 1", "Item 2", "Item 3", "Item 4", "Item 5"};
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
