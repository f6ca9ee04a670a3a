package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the plate change handler with the dialog it was built for.
 */
final class BusDialogActionListener5 implements ActionListener {
    private BusDetailFrame dialog;

    BusDialogActionListener5(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.changePlateButtonActionPerformed(e);
    }
}
