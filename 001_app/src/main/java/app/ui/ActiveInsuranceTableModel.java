/*
 * Table model for the insurance window's active-insurance table; it answers every edit query with
 * a per-column flag, and all three flags are false, so no cell can be edited in place.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class ActiveInsuranceTableModel extends DefaultTableModel
{
    private boolean[] editableColumns;

    ActiveInsuranceTableModel(InsuranceWindow window, Object[][] rows, Object[] columnNames)
    {
        super(rows, columnNames);
        editableColumns = new boolean[]{false, false, false};
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return editableColumns[columnIndex];
    }
}
