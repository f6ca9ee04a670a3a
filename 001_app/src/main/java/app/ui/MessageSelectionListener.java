/*
 * Mirrors the list selection into the preview pane, and clears the pane when nothing is selected
 * and the model does not hold exactly one message.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;

final class MessageSelectionListener implements javax.swing.event.ListSelectionListener
{

MessageSelectionListener(MessageBoardFrame owner)
{
    this.owner = owner;
}

@Override
public final void valueChanged(ListSelectionEvent e)
{
    if(owner.messageList.getSelectedIndex() >= 0)
    {
        owner.previewPane.setText(owner.messageListModel.getElementAt(owner.messageList.getSelectedIndex()).toString());
    }
    else
    {
        // With exactly one message, the preview shows it even when it is not selected.
        if(owner.messageListModel.size() == 1)
            owner.previewPane.setText(owner.messageListModel.getElementAt(0).toString());    		
        else
            owner.previewPane.setText("");
    }
}

private MessageBoardFrame owner;

}
