/*
 * Table model for FinanceFrame in which only column 2, the expenditure column, accepts editing;
 * every other column is read-only.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class FinanceTableModel extends DefaultTableModel {

    private boolean[] editableColumns;

    FinanceTableModel(FinanceFrame frame, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
        editableColumns = new boolean[]{false, false, true, false};
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return this.editableColumns[column];
    }
}
