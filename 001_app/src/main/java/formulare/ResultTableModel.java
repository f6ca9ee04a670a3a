/*
 * Read-only table model for the result table; both columns report non-editable, so users cannot
 * change the figures.
 */
package formulare;

import javax.swing.table.DefaultTableModel;

final class ResultTableModel extends DefaultTableModel {

    private boolean[] canEdit;

    ResultTableModel(ResultFrame frame, Object[][] rowData,
            Object[] columnNames) {
        super(rowData, columnNames);
        canEdit = new boolean[]{false, false};
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexed by column, so only columns 0 and 1 are valid.
        return canEdit[columnIndex];
    }

}
