package app.overview;

import javax.swing.table.DefaultTableModel;

/**
 * Speed camera table model whose cells can never be edited by the user.
 */
final class BlitzerTableModel extends DefaultTableModel {

    private boolean[] editableColumns = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, false, false};

    BlitzerTableModel(BlitzerFrame frame, Object[][] objects, Object[] objects1) {
        super(objects, objects1);
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        // Thirteen entries, one per camera column, all false.
        return editableColumns[col];
    }

}
