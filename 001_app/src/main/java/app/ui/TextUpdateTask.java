/*
 * Runs on the event thread through invokeLater and puts the polling task's HTML into the shift
 * pane, skipping setText when the pane's current text is exactly that string.
 */
package app.ui;

final class TextUpdateTask implements Runnable {

    private String text;
    private ShiftPollingTask parent;

    TextUpdateTask(ShiftPollingTask shiftCancelFramePollingTask, String text) {
        this.parent = shiftCancelFramePollingTask;
        this.text = text;
    }

    @Override
    public final void run() {
        if (!parent.owner.shiftPane.getText().equals(this.text)) {
            this.parent.owner.shiftPane.setText(this.text);
        }
    }
}
