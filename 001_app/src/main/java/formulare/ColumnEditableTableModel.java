package formulare;

import javax.swing.table.DefaultTableModel;

/**
 * Ein Tabellenmodell, bei dem über ein Boolean-Feld je Spalte festgelegt wird, ob sie editierbar ist.
 * Keine der drei Spalten ist editierbar.
 */
final class ColumnEditableTableModel extends DefaultTableModel {

	private boolean[] editableColumns = {false, false, false};
	
	ColumnEditableTableModel(RatingWindow form, Object [][] data, Object [] columnNames) {
		super(data, columnNames);
	}
	
	@Override
	public final boolean isCellEditable(int row, int column) {
		// Indexed by column number, so the array needs one entry for every column of the model.
		return editableColumns[column];
	}
	
}
