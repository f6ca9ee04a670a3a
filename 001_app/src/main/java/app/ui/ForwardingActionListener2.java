package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every button action, with the owning frame, to ShiftCancelFrame.handleCancelShift.
 */
final class ForwardingActionListener2 implements ActionListener {
    ForwardingActionListener2(ShiftCancelFrame owner) {
        this.owner = owner;
    }
    public final void actionPerformed(ActionEvent evt) {
        ShiftCancelFrame.handleCancelShift(owner, evt);
    }

    private ShiftCancelFrame owner;
}
