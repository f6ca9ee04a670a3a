/*
 * Table model that keeps every cell read-only, whatever data it holds.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class EditableColumnsTableModel extends DefaultTableModel {
  /**
   * There is one flag per column, all false; a column index of 3 or more makes isCellEditable
   * throw ArrayIndexOutOfBoundsException.
   */
  private boolean[] columnEditables = new boolean[]{
    false
    , false
    , false
  };

  EditableColumnsTableModel(FinanceFrame2 f, Object[][] cells, Object[] header) {
    super(cells, header);
  }

  @Override
  public final boolean isCellEditable(int rowIndex, int columnIndex) {
    return columnEditables[columnIndex];
  }
}
