/*
 * Table model for the application table that refuses every edit. All four columns are flagged
 * false, and a column index above 3 throws ArrayIndexOutOfBoundsException.
 */
package formulare;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel
{
    private boolean[] editableColumns;
    
    NonEditableTableModel(ApplicationFrame applicationFrame,
	    Object[][] rowData, Object[] columnNames)
    {
	super(rowData, columnNames);
	
	editableColumns = new boolean[4];
	editableColumns[0] = false;
	editableColumns[1] = false;
	editableColumns[2] = false;
	editableColumns[3] = false;
    }
    
    @Override
    public final boolean isCellEditable(int row, int column)
    {
	return editableColumns[column];
    }
}
