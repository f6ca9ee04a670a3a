/*
 * Table model over the given rows and column names that refuses every edit. isCellEditable looks
 * the column up in a five-entry all-false array, so only columns 0 to 4 are valid indexes.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel {

    private boolean[] editableCells = new boolean[]{false, false, false, false, false};

    NonEditableTableModel(ShiftFrame2 frame, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return this.editableCells[column];
    }
}
