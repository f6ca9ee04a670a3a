package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to BusDetailFrame.button6ActionPerformed with the dialog it was built for.
 */
final class BusDialogActionListener6 implements ActionListener {
    private BusDetailFrame dialog;

    BusDialogActionListener6(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        BusDetailFrame.button6ActionPerformed(this.dialog, e);
    }
}
