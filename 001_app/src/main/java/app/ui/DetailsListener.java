package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailsListener implements ActionListener {

    private BusDetailFrame owner;

    DetailsListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event, with its owner, to BusDetailFrame.access$11200.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        BusDetailFrame.access$11200(owner, evt);
    }
}
