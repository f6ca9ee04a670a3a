/*
 * Restores the activate button of the frame that owns a TableSelectionTask, resetting its label
 * and enabling it again.
 */
package app.ui;

import app.text.LocalizedStrings;

final class ButtonRestoreTask implements Runnable {
    private TableSelectionTask task;

    ButtonRestoreTask(final TableSelectionTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.owner.activateButton.setText(LocalizedStrings.getActivateLineLabel());
        this.task.owner.activateButton.setEnabled(true);
    }
}
