package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to ShiftRequestFrame.relayActionA with its owner.
 */
final class ActionRelayA implements ActionListener {

    private ShiftRequestFrame owner;

    ActionRelayA(final ShiftRequestFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ShiftRequestFrame.relayActionA(this.owner, e);
    }
}
