package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to its owner's info button handler.
 */
final class ActionRelayC implements ActionListener {

    private ShiftRequestFrame owner;

    ActionRelayC(final ShiftRequestFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.infoButtonActionPerformed(e);
    }
}
