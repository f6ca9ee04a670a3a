/*
 * Runs the action for the selected line: the first column of the selected row goes to access$10800
 * when the mode equals the no label, and to access$10900 otherwise.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import javax.swing.SwingUtilities;

final class TableSelectionTask implements Runnable {
    private String mode;
    final LineLicenseFrame owner;

    TableSelectionTask(final LineLicenseFrame owner, final String mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            if (this.mode.equals(LocalizedStrings.noLabel())) {
                LineLicenseFrame.access$10800(this.owner,
                        this.owner.tableModel.getValueAt(this.owner.lineTable.getSelectedRow(), 0).toString());
            } else {
                LineLicenseFrame.access$10900(this.owner,
                        this.owner.tableModel.getValueAt(this.owner.lineTable.getSelectedRow(), 0).toString());
            }
        } catch (Exception ex) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), ex.getLocalizedMessage());
        } finally {
            // The button reset is queued on the event thread through invokeLater, so it runs after
            // success and failure alike.
            SwingUtilities.invokeLater(new ButtonRestoreTask(this));
        }
    }
}
