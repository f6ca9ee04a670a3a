/*
 * Replaces the shift pane's whole content with the localized no-connection message. The polling
 * task queues it on the event thread after a failed request.
 */
package app.ui;

import app.text.LocalizedStrings;

final class ErrorTextTask implements Runnable {

    private ShiftPollingTask parent;

    ErrorTextTask(ShiftPollingTask shiftCancelFramePollingTask) {
        this.parent = shiftCancelFramePollingTask;
    }

    @Override
    public final void run() {
        this.parent.owner.shiftPane.setText(LocalizedStrings.noDatabaseConnectionMessage());
    }
}
