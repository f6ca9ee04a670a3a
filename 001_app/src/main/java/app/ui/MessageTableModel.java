/*
 * Table model for the message table that refuses edits in all four columns by looking up the
 * column index in a fixed all-false array.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class MessageTableModel extends DefaultTableModel {

    private boolean[] editableColumns = {false, false, false, false};

    MessageTableModel(MessageFrame frame, Object[][] rows, Object[] columns) {
        super(rows, columns);
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return editableColumns[column];
    }
}
