package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerE implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerE(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to MultiplayerFrame.access$14200.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        MultiplayerFrame.access$14200(owner, event);
    }
}
