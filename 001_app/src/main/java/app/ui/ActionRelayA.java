package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to its owner's plus button handler.
 */
final class ActionRelayA implements ActionListener {

    private ShiftRequestFrame owner;

    ActionRelayA(final ShiftRequestFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.plusButtonActionPerformed(e);
    }
}
