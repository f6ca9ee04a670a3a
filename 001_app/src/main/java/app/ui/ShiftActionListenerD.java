package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerD implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerD(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to MultiplayerFrame.access$14100.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        MultiplayerFrame.access$14100(owner, event);
    }
}
