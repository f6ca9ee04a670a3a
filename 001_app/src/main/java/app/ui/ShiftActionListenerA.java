package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerA implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerA(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to the frame's mailboxButtonActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.mailboxButtonActionPerformed(event);
    }
}
