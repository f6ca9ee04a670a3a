/*
 * Marks the message at index in GameState's item list as read, but only when it is addressed to
 * the current user.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class MessageReadTask implements Runnable {

    private int index;
    private MessageFrame owner;

    MessageReadTask(MessageFrame frame, int i) {
        owner = frame;
        index = i;
    }

    @Override
    public final void run() {
        try {
            if (((MailMessage) GameState.getItems().get(index)).getRecipient().equals(GameState.getUserId())) {
                ((MailMessage) GameState.getItems().get(index)).markAsRead(true);
                // The local flag and the captions change before the server call, so on an
                // IOException the message stays read locally and only the no-connection message is
                // shown.
                owner.updateCaptions(false, false);
                WebApiClient.postApiList("aktion.php", "a=nachrichtGelesen&nachrichtid=" + String.valueOf(((MailMessage) GameState.getItems().get(index)).getId()), true);
            }
        } catch (IOException e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
