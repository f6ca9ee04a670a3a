package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerD implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerD(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to the frame's companyChatRadioActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.companyChatRadioActionPerformed(event);
    }
}
