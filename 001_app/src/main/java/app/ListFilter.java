/*
 * Filters a string list in place. saveItems takes a snapshot of the model's entries, and
 * setSelectedItems records which entries should stay selected. applyFilter rebuilds the model from
 * the snapshot with the case-insensitive substring matches and reselects the recorded entries.
 * saveItems has to run before applyFilter, since filtering reads only the snapshot.
 */
package app;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public final class ListFilter {

    private final DefaultListModel listModel;
    private final JList list;
    private final ArrayList allItems = new ArrayList();
    private List selectedItems = new ArrayList();

    public ListFilter(DefaultListModel listModel, JList list) {
        this.listModel = listModel;
        this.list = list;
    }

    public final void applyFilter(String filter) {
        this.listModel.removeAllElements();
        Iterator it = this.allItems.iterator();

        while (it.hasNext()) {
            String item = (String) it.next();
            // An empty filter keeps every item, and the filter "ab" keeps "Cab" but not "Cob".
            if (item.toUpperCase().contains(filter.toUpperCase()) || filter.isEmpty()) {
                this.listModel.addElement(item);
            }
        }

        // Slot i holds i when visible row i is a recorded selection. All other slots stay -1,
        // including those past the visible rows.
        int[] indices = new int[this.allItems.size()];
        for (int idx = 0; idx < indices.length; ++idx) {
            indices[idx] = -1;
        }

        for (int i = 0; i < this.listModel.size(); ++i) {
            if (this.selectedItems.contains(this.listModel.getElementAt(i))) {
                indices[i] = i;
            }
        }

        this.list.setSelectedIndices(indices);
    }

    public final void saveItems() {
        this.allItems.clear();

        for (int i = 0; i < this.listModel.size(); ++i) {
            this.allItems.add(this.listModel.getElementAt(i).toString());
        }

    }

    public final void setSelectedItems(List selectedItems) {
        this.selectedItems.clear();

        for (Iterator it = selectedItems.iterator(); it.hasNext();) {
            Object item = it.next();
            this.selectedItems.add(item);
        }

    }
}
