/*
 * Table model for the damage table that refuses edits to every cell: there is one false flag for
 * each of its five columns.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class DefectTableModel extends DefaultTableModel {

    private boolean[] editable = new boolean[]{false, false, false, false, false};

    DefectTableModel(RepairWindow window, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    public final boolean isCellEditable(int row, int column) {
        return this.editable[column];
    }
}
