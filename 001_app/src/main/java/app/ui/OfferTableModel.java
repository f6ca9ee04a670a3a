/*
 * Table model for the insurance window's offer table; it answers every edit query from a flag
 * array whose three entries are all false, so offers stay read-only.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class OfferTableModel extends DefaultTableModel
{
    private boolean[] editableColumns;

    OfferTableModel(InsuranceWindow window, Object[][] rows, Object[] columnNames)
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
