/*
 * Table model over the given rows and column names whose cells are editable only where a
 * per-column flag says so; both flags are false.
 */
package app.ui;

import javax.swing.table.DefaultTableModel;

final class ColumnEditableTableModel
extends DefaultTableModel {
   private boolean[] editableColumns =  new boolean[]{false, false};

   ColumnEditableTableModel( BusShopFrame frame,  Object[][] data,  Object[] columnNames) {
      super(data, columnNames);
   }

    public final boolean isCellEditable( int row,  int column) {
      return this.editableColumns[column];
   }
}
