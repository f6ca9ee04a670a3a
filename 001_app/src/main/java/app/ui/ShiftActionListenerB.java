package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerB implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerB(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to MultiplayerFrame.access$13900.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        MultiplayerFrame.access$13900(owner, event);
    }
}
