package app.ui;

import javax.swing.table.DefaultTableModel;

/**
 * TableModel, das das Editierverhalten der Schichttabelle regelt.
 */
final class ShiftTableModel extends DefaultTableModel {

    /**
     * Liste der Flags, ob die Zellen editierbar sind.
     */
    private boolean[] editable = new boolean[]{
        false, false, false
    };

    /**
     * Konstruktor.
     *
     * @param f Das Frame, in dem das TableModel verwendet wird.
     * @param cellData Griddaten der Tabelle.
     * @param columnNames Namen der Spalten.
     */
    ShiftTableModel(ShiftSelectionFrame f, Object[][] cellData, Object[] columnNames) {
        super(cellData, columnNames);
    }

    /**
     * Prüft, ob die übergebene Zelle editierbar ist.
     *
     * @param row Reihe der Zelle, die geprüft wird.
     * @param column Spalte der Zelle, die geprüft wird.
     * @return Editierbarkeit der Zelle.
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        // Every cell is read-only. A column index above 2 would throw, because the array covers
        // exactly three columns.
        return editable[column];
    }
}
