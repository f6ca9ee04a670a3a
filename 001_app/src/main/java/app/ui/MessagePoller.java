/*
 * Background loop that feeds the MultiplayerFrame news pane: every sixth pass reloads the branch's
 * messages, and the five passes between show one message each for ten seconds. A reload pass does
 * not sleep, so one round shows five messages in about fifty seconds, and the loop ends once the
 * thread is interrupted.
 */
package app.ui;

import java.awt.Font;
import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

final class MessagePoller implements Runnable {

  private MultiplayerFrame panel;

  MessagePoller(MultiplayerFrame frame) {
    this.panel = frame;
  }

  @Override
  public final void run() {
    int cycle = 0;
    int index = 0;
    ArrayList<String> messageList = new ArrayList<String>();
    while (!Thread.interrupted()) {
      // reload the messages every sixth cycle, otherwise show the next one
      if (cycle == 0) {
        messageList.clear();
        try {
          for (String candidate :
              (ArrayList<String>) WebApiClient.postApiList(
                  "anfordern.php",
                  "a=betriebsnachrichten&betriebid=" + GameState.getBranchId(),
                  true)) {
            messageList.add(candidate);
          }
          MessageFrame.getInstance().fetchMessages(true, false);
        } catch (IOException ex) {
          messageList.add(LocalizedStrings.noDatabaseConnectionMessage());
        }
      } else {
        String displayText;
        if (messageList.size() > 0) {
          // The index is not reset on reload, so if the new list is shorter, say index 4 with 3
          // messages, display restarts at 0.
          if (messageList.size() <= index) {
            index = 0;
          }
          displayText = messageList.get(index++);
          this.panel.newsPane.setText(displayText);
          this.panel.newsPane.setFont(new Font("Tahoma", 1, 14));
        } else {
          this.panel.newsPane.setText("");
        }
        try {
          Thread.sleep(10000L);
        } catch (Exception exception) {
          // Restores the flag cleared by the interrupted sleep so the while test sees it and the
          // loop stops.
          Thread.currentThread().interrupt();
        }
      }
      if (++cycle > 5) {
        cycle = 0;
      }
    }
  }
}
