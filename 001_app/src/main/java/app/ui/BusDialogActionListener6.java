package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the repaint change handler with the dialog it was built for.
 */
final class BusDialogActionListener6 implements ActionListener {
    private BusDetailFrame dialog;

    BusDialogActionListener6(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.dialog.changeRepaintButtonActionPerformed(e);
    }
}
