package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefuelListener implements ActionListener {

    private BusDetailFrame owner;

    RefuelListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to the frame's sellBusButtonActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.sellBusButtonActionPerformed(evt);
    }
}
