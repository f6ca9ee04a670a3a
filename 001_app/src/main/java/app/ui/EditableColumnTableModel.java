/*
 * Table model for the shift assignment frame in which only the fourth column, index 3, can be
 * edited.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class EditableColumnTableModel extends DefaultTableModel {
    EditableColumnTableModel(ShiftAssignmentFrame frame, Object dataVector[][], Object columnNames[]) {
        super(dataVector, columnNames);
        editable = new boolean[] { false, false, false, true };
    }
    public final boolean isCellEditable(int row, int column) {
        // Valid only for column indexes 0 to 3.
        return editable[column];
    }
    private boolean editable[];
}
