/*
 * Final step of a ShiftLoader run on the event thread: shows the desired and remaining durations,
 * removes the loading row if no real row replaced it, and re-enables the ShiftAssignmentFrame
 * singleton.
 */
package app.ui;

import app.text.LocalizedStrings;

final class UpdateViewTask implements Runnable {

    private ShiftLoader loader;

    UpdateViewTask(ShiftLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        this.loader.frame.desiredDurationValueLabel.setText(String.valueOf(this.loader.frame.desiredDuration));
        this.loader.frame.remainingValueLabel.setText(String.valueOf(this.loader.frame.remainingDuration));
        if (this.loader.frame.tourTable.getValueAt(0, 0).equals(LocalizedStrings.loadingText())) {
            this.loader.frame.tourTableModel.setRowCount(0);
        }
        ShiftAssignmentFrame.getInstance().setEnabled(true);
    }
}
