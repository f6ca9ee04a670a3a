package app.ui;

/**
 * Table model of the bus table that disables editing of all cells.
 */
final class ReadOnlyBusTableModel extends javax.swing.table.DefaultTableModel {

    private boolean[] canEdit;

    ReadOnlyBusTableModel(BusSelectionFrame frame, Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        this.canEdit = new boolean[]{false, false, false};
    }

    /**
     * No cell inside the table can be modified.
     */
    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only three columns are covered. A column index above 2 throws
        // ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }
}
