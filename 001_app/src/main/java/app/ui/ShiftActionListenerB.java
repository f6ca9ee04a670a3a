package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerB implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerB(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to the frame's financeButtonActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.financeButtonActionPerformed(event);
    }
}
