/*
 * A DefaultTableModel whose isCellEditable looks up a two-entry array that is all false, so only
 * column indexes 0 and 1 are valid.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel extends DefaultTableModel {

	private boolean[] columnEditables;

	ReadOnlyTableModel(ApplyFrame navigator, Object[][] data, Object[] columnNames) {
		super(data,columnNames);
		columnEditables = new boolean[]{false,false};
	}
	
	@Override
	public final boolean isCellEditable(int row, int column) {
		return columnEditables[column];
	}
}
