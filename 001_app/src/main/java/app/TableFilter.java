/*
 * Lets a two-column table be filtered by its first column. saveRows stores both columns as
 * strings, and applyFilter refills the model with the rows whose name contains the filter text,
 * ignoring case, or with all rows when the filter is empty. saveRows must run before filtering, or
 * the table ends up empty.
 */
package app;

import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public final class TableFilter {

    private final DefaultTableModel model;
    private final ArrayList names = new ArrayList();
    private final ArrayList values = new ArrayList();

    public TableFilter(DefaultTableModel model, JTable table) {
        this.model = model;
    }

    public final void applyFilter(String filter) {
        // i never advances, so row 0 is removed repeatedly until the model has no rows.
        for (int i = 0; i < this.model.getRowCount(); this.model.removeRow(i)) {
        }

        for (int i = 0; i < this.names.size(); ++i) {
            if (((String) this.names.get(i)).toUpperCase().contains(filter.toUpperCase()) || filter.isEmpty()) {
                this.model.addRow(new Object[] { this.names.get(i), this.values.get(i) });
            }
        }
    }

    public final void saveRows() {
        this.names.clear();
        this.values.clear();

        for (int i = 0; i < this.model.getRowCount(); ++i) {
            this.names.add(this.model.getValueAt(i, 0).toString());
            this.values.add(this.model.getValueAt(i, 1).toString());
        }
    }
}
