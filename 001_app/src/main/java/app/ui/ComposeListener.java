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
     * MessageComposerFrame.onAllRadioSelected.
     */
    @Override
    public final void actionPerformed(ActionEvent event) {
        MessageComposerFrame.onAllRadioSelected(owner, event);
    }
}
