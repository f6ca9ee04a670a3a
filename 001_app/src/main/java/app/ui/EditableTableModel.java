/*
 * Read-only table model: all three column flags are false, so no cell can be edited, and a column
 * index above two throws.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class EditableTableModel extends DefaultTableModel {
    private boolean[] columnEditable = { false, false, false };

    EditableTableModel(final LineLicenseFrame panel, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return this.columnEditable[column];
    }
}
