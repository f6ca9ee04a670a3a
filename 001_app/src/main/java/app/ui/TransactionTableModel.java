/*
 * Table model for MainMenu's transaction log that locks every cell, so the three log columns can
 * be viewed, selected and sorted but never edited.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class TransactionTableModel
        extends DefaultTableModel
{
    private boolean[] editableColumns;

    TransactionTableModel(MainMenu owner, Object[][] rowData, Object[] columnNames)
    {
        super(rowData, columnNames);

        editableColumns = new boolean[]{false, false, false};
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        // Each column index looks up its flag in a three-entry array, and all three flags are
        // false.
        return editableColumns[columnIndex];
    }
}
