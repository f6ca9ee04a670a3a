/*
 * Fixed list model holding five placeholder strings; the AddonManagerFrame argument is accepted
 * but not stored, so the model has no link to that frame.
 */
package formulare;

import javax.swing.AbstractListModel;

final class PlaceholderListModel2 extends AbstractListModel {

    private String[] items = (new String[] {
        "Item 1", "Item 2", "Item 3", "Item 4", "Item 5"
    });

    PlaceholderListModel2(AddonManagerFrame addonmanager) {


    }

    public final int getSize() {

        return items.length;

    }

    public final Object getElementAt(int pos) {

        return items[pos];

    }
}
