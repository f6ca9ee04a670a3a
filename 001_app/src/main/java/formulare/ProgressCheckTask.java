/*
 * Runs on the Swing event thread with the server reply fetched by DelayedFetchTask; only a reply
 * of exactly "1" refreshes the SteamKeyForm singleton, and an IOException from that refresh is
 * logged. The task reference is not kept.
 */
package formulare;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

final class ProgressCheckTask implements Runnable {

    ProgressCheckTask(DelayedFetchTask task, String response) {
        message = response;
    }

    @Override
    public final void run() {
        if (message.equals("1")) {
            try {
                SteamKeyForm.getInstance().refresh();
            } catch (IOException ex) {
                Logger.getLogger(MainFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    private String message;
}
