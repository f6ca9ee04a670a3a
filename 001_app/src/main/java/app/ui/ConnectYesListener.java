package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * When clicked, passes choice 1 to ConnectPromptFrame.closeWithChoice, which forwards it, starts
 * the sync task and hides the prompt.
 */
final class ConnectYesListener implements ActionListener {
    private ConnectPromptFrame owner;

    ConnectYesListener(ConnectPromptFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.closeWithChoice(1);
    }
}
