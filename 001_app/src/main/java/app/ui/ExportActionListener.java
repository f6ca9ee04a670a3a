/*
 * Adapts the ActionListener callback into a single call on the owning MainFrame, handing over the
 * same ActionEvent it received and keeping only the owner reference.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes export actions to MainFrame.onDriveShiftButtonPressed for this owner.
 */
final class ExportActionListener implements ActionListener {

    private MainFrame owner;

    ExportActionListener(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.onDriveShiftButtonPressed(e);
    }
}
