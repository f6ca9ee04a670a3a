/*
 * Copies the selected board message into the input field and stores it in owner.editedMessage,
 * which turns the next add click into an edit request; with no selection nothing happens.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditMessageListener implements ActionListener
{

EditMessageListener(MessageBoardFrame owner)
{
    this.owner = owner;
}

@Override
public final void actionPerformed(ActionEvent e)
{
    if(owner.messageList.getSelectedIndex() >= 0)
    {
        owner.editedMessage = owner.messageListModel.getElementAt(owner.messageList.getSelectedIndex()).toString();

        owner.messageField.setText(owner.editedMessage);
        owner.messageField.requestFocus();
    }
}

private MessageBoardFrame owner;

}
