/*
 * Switches the message frame to the sent folder. It marks only the sent radio as selected, then
 * reloads the table with "gesendet", which lists the messages the user sent.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SentFolderListener implements ActionListener {

    private MessageFrame owner;

    SentFolderListener(MessageFrame frame) {
        owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        MessageFrame main = owner;
        main.receivedRadio.setSelected(false);
        main.sentRadio.setSelected(true);
        main.loadFolder("gesendet");
    }
}
