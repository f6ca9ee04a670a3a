package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DetailsListener implements ActionListener {

    private BusDetailFrame owner;

    DetailsListener(BusDetailFrame owner) {
        this.owner = owner;
    }

    /**
     * Forwards each action event to the owner's pay-all handler.
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        owner.payAllButtonActionPerformed(evt);
    }
}
