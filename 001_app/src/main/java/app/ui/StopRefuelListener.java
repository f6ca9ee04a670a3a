package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopRefuelListener implements ActionListener {

    private BusDetailFrame owner;

    StopRefuelListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to the frame's washButtonActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.washButtonActionPerformed(evt);
    }
}
