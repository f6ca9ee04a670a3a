/*
 * Table model in which no cell is editable: each column's flag is looked up in a fixed two-entry
 * array, so only column indexes 0 and 1 are valid.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

/**
 * Tabellenmodell für Info-Tabelle, dessen Spalten nicht editierbar sind
 */
final class CellEditableTableModel extends DefaultTableModel {

    private boolean[] editableColumns = new boolean[]{false, false};

    CellEditableTableModel(TripResultFrame frame, Object[][] data, Object[] columnNames) {
        super(data, columnNames);
    }

    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return editableColumns[columnIndex];
    }

}
