/*
 * Fixed list model of five placeholder strings, set on the map list during MainFrame3 construction
 * and later replaced there by mapItems.
 */
package formulare;

import javax.swing.AbstractListModel;

final class MapListModel2 extends AbstractListModel {

    private String[] items;

    MapListModel2(MainFrame3 mainframe) {

        items = (new String[] {
            "Item 1", "Item 2", "Item 3", "Item 4", "Item 5"
        });

    }

    public final int getSize() {

        return items.length;

    }

    public final Object getElementAt(int pos) {

        return items[pos];

    }
}
