/*
 * Background loop that fetches news messages from the web API and cycles through them on the
 * MainFrame's linkLabel, the warning frame's linkPane and MainFrame3's newsPane, also passing each
 * message's status to MainFrame3. Round 0 refills three parallel lists of text, status and display
 * time. Rounds 1 to 10 each show one message and sleep for its time, so a new fetch follows every
 * ten messages shown. The loop runs until the thread is interrupted.
 */
package formulare;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.Settings;

final class MessagePoller implements Runnable {
   private MainFrame frame;
   MessagePoller(MainFrame frame) {
      this.frame = frame;
   }

   public final void run() {
      // 0 means fetch; 1 to 10 mean display; index survives refetches and wraps in the display
      // branch.
      int round = 0;
      int index = 0;
      ArrayList messages = new ArrayList();
      ArrayList statuses = new ArrayList();
      ArrayList durations = new ArrayList();

      while(!Thread.interrupted()) {
         if(round == 0) {
            messages.clear();
            statuses.clear();
            durations.clear();

            try {
               ArrayList response = WebApiClient.postApiList("anfordern.php", "a=nachrichten", false);

               // entries come in groups of four: German text, text for other languages, status, display time in ms
               for(int i = 0; i < response.size(); i += 4) {
                  if(Settings.getLanguage().equals("deu")) {
                     messages.add(response.get(i));
                  } else {
                     messages.add(response.get(i + 1));
                  }

                  statuses.add(response.get(i + 2));
                  durations.add(Integer.valueOf(Integer.parseInt((String)response.get(i + 3))));
               }
            } catch (IOException e) {
               // After a failed request the lists hold only this message with no status or time,
               // so it is shown with the 6000 ms default added below.
               messages.add(LocalizedStrings.noDatabaseConnectionMessage());
               MainFrame3.getInstance().setStatus("null");
            }
         } else {
            if(messages.size() > 0) {
               // Wraps the position, e.g. with three messages the order shown is 0, 1, 2, 0, 1, …
               if(messages.size() <= index) {
                  index = 0;
               }

               this.frame.linkLabel.setText((String)messages.get(index));
               if(statuses.size() > index) {
                  MainFrame3.getInstance().setStatus((String)statuses.get(index));
               }
            } else {
               this.frame.linkLabel.setText("");
               MainFrame3.getInstance().setStatus("null");
            }

            // A 6000 ms entry is added only when the list is empty, giving the display step
            // something to wait on.
            if(durations.size() <= 0) {
               durations.add(Integer.valueOf(6000));
            }

            // Copies whatever linkLabel now shows, an empty text included, so all three places
            // show the same message.
            OmsiWarningFrame.getInstance().linkPane.setText(this.frame.linkLabel.getText());
            MainFrame3.getInstance().newsPane.setText(this.frame.linkLabel.getText());

            try {
               // index moves on even when get fails; any failure other than an interrupt still
               // pauses 6666 ms, so the loop never spins without waiting.
               Thread.sleep((long)((Integer)durations.get(index++)).intValue());
            } catch (InterruptedException e) {
               // Thread.interrupted cleared the flag, so it is set again here; the while test then
               // sees it and ends the loop.
               Thread.currentThread().interrupt();
            } catch (Exception e) {
               try {
                  Thread.sleep(6666L);
               } catch (InterruptedException e1) {
                  Thread.currentThread().interrupt();
               }
            }
         }

         // Counts 0 through 10 and then resets, so every eleventh round fetches.
         if(++round > 10) {
            round = 0;
         }
      }

   }
}
