/*
 * Table model for MapsFrame that rejects editing in all four columns; isCellEditable simply
 * indexes the flag array by column.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class MapsTableModel extends DefaultTableModel {

    private boolean[] editableColumns;

    MapsTableModel(MapsFrame frame, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        this.editableColumns = new boolean[]{false, false, false, false};
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return this.editableColumns[column];
    }
}
