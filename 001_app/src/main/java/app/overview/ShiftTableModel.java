/*
 * Table model for the shift table that keeps every cell read-only: isCellEditable looks the column
 * up in an array that holds false for all six columns.
 */
package app.overview;

import javax.swing.table.DefaultTableModel;

final class ShiftTableModel extends DefaultTableModel {

    private boolean[] editableColumns = new boolean[]{false, false, false, false, false, false};

    ShiftTableModel(MainFrame frame, Object[][] objects, Object[] objects1) {
        super(objects, objects1);
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return editableColumns[col];
    }

}
