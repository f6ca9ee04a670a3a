/*
 * Background job for MainFrame that sends a series of independent server requests, each in its own
 * try block so one failure does not stop the rest. It loads the account's name and e-mail and
 * hands them to UserNameUpdateTask on the Swing thread, shows unseen software messages, reports
 * the size of steam_api.dll in the game folder, and reveals the support and addon-manager menus
 * when the server grants them. Only the first request tells the user about a lost connection; the
 * others log or ignore failures.
 */
package formulare;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;

final class UserNameCheckTask implements Runnable {

    final MainFrame owner;

    UserNameCheckTask(MainFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppLogger.getMainLog().log("Prüfen ob Benutzername geändert werden muss");

        try {
            String text = WebApiClient.postApiText("anfordern.php", "a=userNameMailBlacklist&id=" + GameState.getSessionId(), true);

            // Fields are split on #####: index 0 is the user name, 1 the e-mail later passed
            // through decodeChars, and 2 ends in 1 when the connection flag is set; fewer than
            // three fields lands in the catch.
            String[] values = text.split("#####");

            GameState.setConnectionOpen((values[2].endsWith("1")));

            GameState.setUserId(values[0]);

            // Field updates are queued with invokeLater because this method runs off the event
            // thread.
            SwingUtilities.invokeLater(new UserNameUpdateTask(this, values));
        } catch (IOException | NumberFormatException | ArrayIndexOutOfBoundsException ex) {
            DriverUtils.showNoConnectionMessage();
        }

        try {
            ArrayList<String> messages = WebApiClient.postApiList("anfordern.php", "a=softwareNachrichten", false);

            if (messages.size() > 0) {
                for (String message : messages) {
                    ArrayList<String> messageArray = WebApiClient.splitString(message, "#####");

                    // Message fields used: 0 and 1 go to the info dialog, 3 is the message id, 4
                    // is compared with GameState.getDefaultCount(); the server's seen count for
                    // this session decides whether to show it.
                    int seenStatus = Integer.valueOf(WebApiClient.postApiText("anfordern.php", "a=nachrichtGesehen&id=" + GameState.getSessionId() + "&nid=" + (String) messageArray.get(3), true));

                    // Shown only when the seen count is 0 or less and field 4 is at least the
                    // default count, for example 5 against 3; the view is then logged and posted
                    // to aktion.php so later runs skip it.
                    if ((seenStatus <= 0) && (Integer.valueOf((String) messageArray.get(4)).intValue() >= GameState.getDefaultCount())) {
                        DriverUtils.showInfoDialog((String) messageArray.get(0), (String) messageArray.get(1));

                        AppLogger.getMainLog().log("Nachricht gesehen: id=" + GameState.getSessionId() + "; nid=" + (String) messageArray.get(3));

                        WebApiClient.postApiText("aktion.php", "a=nachrichtGesehen&id=" + GameState.getSessionId() + "&nid=" + (String) messageArray.get(3), true);
                    }
                }
            }
        } catch (IOException | NumberFormatException | IndexOutOfBoundsException ex) {
            Logger.getLogger(MainFrame3.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            String steamApiPath = Settings.getGamePath() + "steam_api.dll";

            File steamApiFile = new File(steamApiPath);
            // File.length() returns 0 for a missing file, so that case is still posted, as 0.
            String steamApiLength = String.valueOf(steamApiFile.length());

            WebApiClient.postApiText("aktion.php", "a=crack&steamApiLength=" + steamApiLength, true);
        } catch (Exception ex) {
            Logger.getLogger(MainFrame3.class.getName()).log(Level.SEVERE, null, ex);
        }

        try {
            // Any positive reply both shows the support menu and is passed on as permission flags;
            // zero, negative or unparsable replies leave the menu hidden.
            int supportStatus = Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=istSupporter&id=" + GameState.getSessionId(), true));

            if (supportStatus > 0) {
                MainFrame.getInstance().supportMenu.setVisible(true);

                app.overview.MainFrame.setPermissionFlags(supportStatus);
            }
        } catch (Exception ex) {
        }

        try {
            String transmitter = WebApiClient.postApiText("anfordern.php", "a=addonEntwickler&id=" + GameState.getSessionId(), true);

            // Only the exact reply "ja" shows the addon manager menu in MainFrame3.
            if (transmitter.equals("ja")) {
                MainFrame3.getInstance().addonManagerMenu.setVisible(true);
            }
        } catch (IOException ex) {
        }
    }
}
