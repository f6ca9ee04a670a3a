/*
 * Shows the clicked message's body and marks it read. When a row is selected, it compares the
 * row's four cells with every stored message and writes the matching message's body into the
 * frame's body area. It then removes the bold tags from the row and starts a MessageReadTask
 * thread with the message's index.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.GameState;

final class MessageTableMouseListener extends MouseAdapter {

    private MessageFrame owner;

    MessageTableMouseListener(MessageFrame frame) {
        owner = frame;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        MessageFrame main = owner;
        // Clicks that leave no row selected do nothing.
        if (main.messageTable.getSelectedRow() >= 0) {
            for (int index = 0; index < GameState.getItems().size(); index++) {
                // Compares all four cells, read back through cellText, against each stored
                // message. Every match is shown and marked read, so the last match is the one left
                // in the body area.
                if (((MailMessage) GameState.getItems().get(index)).getRecipient().equals(MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 1)))
                    && ((MailMessage) GameState.getItems().get(index)).getSender().equals(MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 0)))
                    && ((MailMessage) GameState.getItems().get(index)).getSubject().equals(MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 2)))
                    && ((MailMessage) GameState.getItems().get(index)).getTime().equals(MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 3)))) {
                    // In the stored body, "##apostroph##" is turned back into an apostrophe and
                    // "<br />" is removed. The caret then moves to the start so the text shows
                    // from its first line.
                    main.bodyArea.setText(((MailMessage) GameState.getItems().get(index)).getBody().replace("##apostroph##", "'").replace("<br />", ""));
                    main.bodyArea.setCaretPosition(0);

                    // Only the bold tags are removed; the cells keep <html> and their escapes, so
                    // cellText still decodes them to the stored values on later clicks and
                    // replies.
                    main.tableModel.setValueAt(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 0).toString().replace("<b>", "").replace("</b>", ""), main.messageTable.getSelectedRow(), 0);
                    main.tableModel.setValueAt(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 1).toString().replace("<b>", "").replace("</b>", ""), main.messageTable.getSelectedRow(), 1);
                    main.tableModel.setValueAt(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 2).toString().replace("<b>", "").replace("</b>", ""), main.messageTable.getSelectedRow(), 2);
                    main.tableModel.setValueAt(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 3).toString().replace("<b>", "").replace("</b>", ""), main.messageTable.getSelectedRow(), 3);

                    new Thread(new MessageReadTask(main, index)).start();
                }
            }
        }
    }
}
