/*
 * Removes every row from the given ShiftAssignmentFrame's tour table by setting its row count to
 * zero.
 */
package app.ui;

final class ClearTableTask implements Runnable {

    private ShiftAssignmentFrame frame;

    ClearTableTask(ShiftAssignmentFrame form2) {
        this.frame = form2;
    }

    @Override
    public final void run() {
        this.frame.tourTableModel.setRowCount(0);
    }
}
