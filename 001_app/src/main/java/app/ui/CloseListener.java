/*
 * Passes each click of the bus selection frame's close button, with its event, to that frame's
 * static closeButtonPressed handler.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseListener
implements ActionListener {
    private BusSelectionFrame owner;

    CloseListener(BusSelectionFrame busSelectionFrame) {
        this.owner = busSelectionFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        BusSelectionFrame.closeButtonPressed(this.owner, actionEvent);
    }
}
