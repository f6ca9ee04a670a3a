/*
 * Wraps the given rows and headers in a table model that refuses edits in columns 0 to 2; a higher
 * column index throws.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class CoinTableModel extends DefaultTableModel {
	private boolean[] editableColumns;

	CoinTableModel(MainMenu m, Object[][] o,
				   Object[] headers) {
		super(o, headers);

		this.editableColumns = new boolean[]{false, false, false};
	}

	@Override
	public final boolean isCellEditable(int row, int column) {
		return editableColumns[column];
	}
}
