/*
 * Table model for the per-map ranking table; both entries of its column flag array are false, so
 * every cell is read-only, while rows and columns come from DefaultTableModel.
 */
package formulare;

import javax.swing.table.DefaultTableModel;

final class RankTableModel extends DefaultTableModel
{
    private boolean[] editableColumns;
    
    RankTableModel(final HighscoreFrame highscoreFrame, final Object[][] data, final Object[] columnNames) {
        super(data, columnNames);
        this.editableColumns = new boolean[] { false, false };
    }
    
    @Override
    public final boolean isCellEditable(final int row, final int column) {
        return this.editableColumns[column];
    }
}
