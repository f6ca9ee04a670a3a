/*
 * Table model for the line list that keeps every cell read-only; the frame argument is accepted
 * but not stored.
 */
package formulare;

import javax.swing.table.DefaultTableModel;

final class LineTableModel
  extends DefaultTableModel
{
  private boolean[] editableColumns = { false, false, false };
  
  LineTableModel(LineSelectionFrame2 paramLineSelectionFrame2, Object[][] paramArrayOfObject, Object[] paramArrayOfObject1) {
    super(paramArrayOfObject, paramArrayOfObject1);
  }
  
  public final boolean isCellEditable(int paramInt1, int paramInt2)
  {
    // Indexed by column number, and all three entries are false.
    return this.editableColumns[paramInt2];
  }
}
