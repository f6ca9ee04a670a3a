/*
 * Table model whose isCellEditable looks up a four-entry all-false array, so the right table's
 * columns 0 to 3 are never editable.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class SentTableModel extends DefaultTableModel
{
    // Instance fields
    private boolean[] editableColumns;
    
    SentTableModel(CoinsFrame parent, Object[][] elements, Object[] columns)
    {
        super(elements, columns);
        
        editableColumns = new boolean[]{false, false, false, false};
    }

    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return editableColumns[column];
    }
}
