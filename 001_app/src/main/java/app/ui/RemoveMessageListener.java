/*
 * Deletes the selected board message by posting its text, passed through encodeParam, with the
 * branch id to aktion.php, then reloads the list, which also clears the input field. The request
 * names the message by its text alone and carries no index. Without a selection nothing happens;
 * on IOException the no-connection message is shown and the list stays as it is.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class RemoveMessageListener implements ActionListener
{

RemoveMessageListener(MessageBoardFrame owner)
{
    this.owner = owner;
}

@Override
public final void actionPerformed(ActionEvent e)
{
    if(owner.messageList.getSelectedIndex() >= 0)        
    {
        try
        {
            WebApiClient.postApiText("aktion.php", "a=betriebsnachrichtLoeschen&betriebid=" + GameState.getBranchId() + "&nachricht=" + WebApiClient.encodeParam(owner.messageListModel.getElementAt(owner.messageList.getSelectedIndex()).toString()), true);
            owner.reloadMessages();
        }
        catch(IOException ex)
        {
            DriverUtils.showNoConnectionMessage();
        }    
    }
}

private MessageBoardFrame owner;

}
