package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the drive button handler with the dialog it was built for.
 */
final class BusDialogActionListener3 implements ActionListener {
    private BusDetailFrame dialog;

    BusDialogActionListener3(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.driveButtonActionPerformed(e);
    }
}
