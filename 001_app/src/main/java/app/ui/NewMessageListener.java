/*
 * Handles the new-message button. When GameState.isConnectionOpen returns false it calls reset on
 * the message composer singleton; otherwise it shows an error dialog with the localized
 * no-message-writing text.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.text.LocalizedStrings;

final class NewMessageListener implements ActionListener {

    private MessageFrame owner;

    NewMessageListener(MessageFrame frame) {
        owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if (!GameState.isConnectionOpen()) {
            MessageComposerFrame.getInstance().reset();
        } else {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoMessageWritingMessage());
        }
    }
}
