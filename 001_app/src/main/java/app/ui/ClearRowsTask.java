/*
 * Removes every row from the loader frame's tour table; ShiftLoader runs it through invokeAndWait.
 */
package app.ui;

final class ClearRowsTask implements Runnable {

    private ShiftLoader loader;

    ClearRowsTask(ShiftLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.frame.tourTableModel.setRowCount(0);
    }
}
