package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StopRefuelListener implements ActionListener {

    private BusDetailFrame owner;

    StopRefuelListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to BusDetailFrame.access$11100.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        BusDetailFrame.access$11100(owner, evt);
    }
}
