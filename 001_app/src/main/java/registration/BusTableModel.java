/*
 * Table model for the bus list: a DefaultTableModel whose isCellEditable reads a two-entry flag
 * array, so every cell of both columns is read-only.
 */
package registration;

import javax.swing.table.DefaultTableModel;

final class BusTableModel extends DefaultTableModel {
    private boolean[] editableColumns = {false, false};

    BusTableModel(RegistrationDoneFrame frame, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return editableColumns[column];
    }
}
