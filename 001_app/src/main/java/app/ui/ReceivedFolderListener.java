/*
 * Switches the message frame to the received folder. It sets both radio buttons by hand, since
 * they share no group, then reloads the table with "empfangen".
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReceivedFolderListener implements ActionListener {

    private MessageFrame owner;

    ReceivedFolderListener(MessageFrame frame) {
        owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        MessageFrame main = owner;
        main.receivedRadio.setSelected(true);
        main.sentRadio.setSelected(false);
        main.loadFolder("empfangen");
    }
}
