package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComposeListener implements ActionListener {
    private MessageComposerFrame owner;

    ComposeListener(MessageComposerFrame frame) {
        owner = frame;
    }

    /**
     * Forwards each action event, with this listener's frame, to
     * MessageComposerFrame.access$10200.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        MessageComposerFrame.access$10200(owner, event);
    }
}
