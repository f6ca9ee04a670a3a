/*
 * Table model whose cells are editable per column from a fixed flag array that is all false, so no
 * cell of SupportLogFrame's log table can be edited.
 */
package app.overview;

import javax.swing.table.DefaultTableModel;

final class ColumnEditableTableModel extends DefaultTableModel {
    private boolean[] editableColumns = new boolean[] { false, false, false };

    ColumnEditableTableModel(SupportLogFrame frame, Object[][] data, Object[] columnNames) {
        super(data, columnNames);

    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return editableColumns[column];
    }
}
