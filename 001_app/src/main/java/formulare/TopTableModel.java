/*
 * Table model for the career top list; both column flags are false, so isCellEditable refuses
 * edits in every cell, and the data is held by DefaultTableModel.
 */
package formulare;

import javax.swing.table.DefaultTableModel;

final class TopTableModel extends DefaultTableModel
{
    private boolean[] editableColumns;
    
    TopTableModel(final HighscoreFrame highscoreFrame, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
        this.editableColumns = new boolean[] { false, false };
    }
    
    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return this.editableColumns[column];
    }
}
