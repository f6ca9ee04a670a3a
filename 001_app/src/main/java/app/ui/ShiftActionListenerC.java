package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerC implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerC(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to MultiplayerFrame.access$14000.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        MultiplayerFrame.access$14000(owner, event);
    }
}
