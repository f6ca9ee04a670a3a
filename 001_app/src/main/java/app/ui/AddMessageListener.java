/*
 * Handles the message board's add button: when the text field is not empty and
 * GameState.isConnectionOpen() returns false, it posts the text to aktion.php for the current
 * branch, then reloads the list from the server. The shared field owner.editedMessage picks the
 * request: empty means a new message, non-empty means an edit of that message. EditMessageListener
 * sets the field, and this listener clears it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class AddMessageListener implements ActionListener
{

AddMessageListener(MessageBoardFrame owner)
{
        this.owner = owner;
}

@Override
public final void actionPerformed(ActionEvent e)
{
	// An empty field does nothing: no request and no dialog.
	if(! owner.messageField.getText().isEmpty())
	{
		if(! GameState.isConnectionOpen())
		{
                        try
                        {
                                if(owner.editedMessage.isEmpty())
                                {
                                        WebApiClient.postApiText("aktion.php", "a=betriebsnachrichtEintragen&betriebid=" + GameState.getBranchId() + "&nachricht=" + WebApiClient.encodeParam(owner.messageField.getText()), true);
                                }
                                else
                                {
                                        // The previous text goes as alt next to the new text, and
                                        // both pass through encodeParam.
                                        WebApiClient.postApiText("aktion.php", "a=betriebsnachrichtBearbeiten&betriebid=" + GameState.getBranchId() + "&nachricht=" + WebApiClient.encodeParam(owner.messageField.getText()) + "&alt=" + WebApiClient.encodeParam(owner.editedMessage), true);
                                        // Cleared only after the post returns, so a failed edit
                                        // keeps edit mode and the next click tries the edit again.
                                        owner.editedMessage  ="";
                                }

                                // reloadMessages also empties the input field.
                                owner.reloadMessages();
                        }
                        catch(IOException ex)
                        {
                                // On IOException the list is not reloaded and the typed text stays
                                // in the field.
                                DriverUtils.showNoConnectionMessage();
                        }
		}
		else
		{
			// Language codes other than deu and cz fall back to the English text.
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Du darfst keine \u00f6ffentlichen Nachrichten schreiben!" : Settings.getLanguage().equals("cz") ? "Nemáš povolení psát do veřejného chatu!" : "You are not allowed to write public messages!");
		}
	}
}

private MessageBoardFrame owner;

}
