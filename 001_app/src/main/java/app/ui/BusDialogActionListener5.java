package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to BusDetailFrame.button5ActionPerformed with the dialog it was built for.
 */
final class BusDialogActionListener5 implements ActionListener {
    private BusDetailFrame dialog;

    BusDialogActionListener5(final BusDetailFrame dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        BusDetailFrame.button5ActionPerformed(this.dialog, e);
    }
}
