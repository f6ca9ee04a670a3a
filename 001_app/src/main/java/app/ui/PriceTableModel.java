/*
 * Table model for the price table that keeps every cell read-only; column indices must lie in 0 to
 * 3, the flag array's range.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class PriceTableModel extends DefaultTableModel {
	private boolean[] editableColumns = { false, false, false, false };

	PriceTableModel(ExtensionDialog owner, Object[][] rowData, Object[] columnNames) {
		super(rowData, columnNames);
	}

	@Override
	public final boolean isCellEditable(int row, int col) {
		return this.editableColumns[col];
	}
}
