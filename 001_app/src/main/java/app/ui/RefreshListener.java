/*
 * Handles the refresh button by asking the message frame to refetch messages and rebuild the table
 * for whichever folder radio is selected.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshListener implements ActionListener {

    private MessageFrame owner;

    RefreshListener(MessageFrame frame) {
        owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        MessageFrame main = owner;
        main.reloadCurrentFolder();
    }
}
