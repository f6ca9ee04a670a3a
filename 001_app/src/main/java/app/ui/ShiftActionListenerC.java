package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerC implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerC(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to the frame's publicChatRadioActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.publicChatRadioActionPerformed(event);
    }
}
