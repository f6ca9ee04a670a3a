/*
 * Table model whose four columns are all read-only for the Kaufen table.
 */
package formulare;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class PurchaseTableModel extends DefaultTableModel {
    private boolean[] editableColumns = {false, false, false, false};

    PurchaseTableModel(Kaufen owner, Object[][] row, Object[] columns) {
        super(row, columns);
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        // A column index above 3 throws ArrayIndexOutOfBoundsException, so the table can have at
        // most four columns.
        return editableColumns[col];
    }
}
