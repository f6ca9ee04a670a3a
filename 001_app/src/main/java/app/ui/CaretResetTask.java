/*
 * Moves the shift pane's caret to the start, which scrolls the shift list back to its top.
 */
package app.ui;

final class CaretResetTask implements Runnable {

    private ShiftPollingTask parent;

    CaretResetTask(ShiftPollingTask shiftCancelFramePollingTask) {
        this.parent = shiftCancelFramePollingTask;
    }

    @Override
    public final void run() {
        this.parent.owner.shiftPane.setCaretPosition(0);
    }
}
