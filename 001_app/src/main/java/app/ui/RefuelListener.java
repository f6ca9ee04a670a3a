package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefuelListener implements ActionListener {

    private BusDetailFrame owner;

    RefuelListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to BusDetailFrame.access$11000.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        BusDetailFrame.access$11000(owner, evt);
    }
}
