/*
 * Table model for the company statistics table that keeps every cell read-only through one flag
 * per column.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class CompanyStatsTableModel extends DefaultTableModel {

    private boolean[] editableColumns;

    CompanyStatsTableModel(final StatisticsFrame frame, final Object[][] data, final Object[] columns) {
        super(data, columns);
        this.editableColumns = new boolean[]{false, false, false};
    }

    @Override
    public final boolean isCellEditable(final int row, final int column) {
        // All three flags are false; a column index outside 0 to 2 would throw, since the array
        // holds only three.
        return this.editableColumns[column];
    }
}
