package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShiftActionListenerE implements ActionListener {

    private MultiplayerFrame owner;

    ShiftActionListenerE(MultiplayerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to the frame's liveMapButtonActionPerformed.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        owner.liveMapButtonActionPerformed(event);
    }
}
