/*
 * When clicked, passes choice 0 to ConnectPromptFrame.closeWithChoice, which forwards it, starts
 * the sync task and hides the prompt.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectNoListener implements ActionListener {
    private ConnectPromptFrame owner;

    ConnectNoListener(ConnectPromptFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        this.owner.closeWithChoice(0);
    }
}
