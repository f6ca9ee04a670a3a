package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to its owner's minus button handler.
 */
final class ActionRelayB implements ActionListener {

    private ShiftRequestFrame owner;

    ActionRelayB(final ShiftRequestFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.minusButtonActionPerformed(e);
    }
}
