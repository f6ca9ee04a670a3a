/*
 * Table model whose isCellEditable looks up a three-entry all-false array, so the left table's
 * columns 0 to 2 are never editable.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class ReceivedTableModel extends DefaultTableModel
{
    // Instance fields
    private boolean[] editableColumns;
    
    ReceivedTableModel(CoinsFrame parent, Object[][] elements, Object[] columns)
    {
        super(elements, columns);
        
        editableColumns = new boolean[]{false, false, false};
    }

    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return editableColumns[column];
    }
}
