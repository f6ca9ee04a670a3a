package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReplyListener implements ActionListener {

    private MessageFrame owner;

    ReplyListener(MessageFrame frame) {
        owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        MessageFrame main = owner;
        // nothing to answer without a selected message
        if (main.messageTable.getSelectedRow() < 0) {
            return;
        }
        // In the received folder the reply goes to the sender (column 0), otherwise to the
        // recipient (column 1). The body and subject are passed along as the message holds them.
        if (main.receivedRadio.isSelected()) {
            MessageComposerFrame.getInstance().showForm(MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 0)), main.bodyArea.getText(), MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 2)));
        } else {
            MessageComposerFrame.getInstance().showForm(MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 1)), main.bodyArea.getText(), MessageFrame.cellText(main.tableModel.getValueAt(main.messageTable.getSelectedRow(), 2)));
        }
    }
}
