/*
 * Registers the chosen spontaneous shift with the server and stores the shift number the server
 * returns in GameState. The request sends the user id, the current business's name, the current
 * team, the branch id, the formatted date and the spontaneous flag. ShiftFrame starts this task on
 * its own thread. Any failure, including a reply that is not a number, is logged and reported to
 * the user, and the shift number is then set to -1.
 */
package app.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.text.LocalizedStrings;

final class AddShiftRequestTask implements Runnable {
    AddShiftRequestTask(ShiftFrame frame) {
        
    }
    public final void run() {
        try {
            String shiftNumberString = WebApiClient.postApiText("aktion.php", "a=dienstplanHinzufuegen&spieler=" + WebApiClient.encodeParam(GameState.getUserId(), true) + "&map=" + WebApiClient.encodeParam(GameState.getCurrentBusiness().getName()) + "&dienstplan=" + WebApiClient.encodeParam(GameState.getCurrentTeam().toString()) + "&betriebid=" + GameState.getBranchId() + "&busid=-1" + "&datum=" + DriverUtils.formatGermanDate(GameState.getDate()) + "&spontan=1", true);
            int shiftNumber = Integer.parseInt(shiftNumberString);
            GameState.setShiftNumber(shiftNumber);
        } catch (Exception ex) {
            Logger.getLogger(ShiftFrame.class.getName()).log(Level.SEVERE, null, ex);
            // Only the file name and line of the top stack frame go to the app's main log.
            AppLogger.getMainLog().log((new StringBuilder()).append(ex.getStackTrace()[0].getFileName()).append("#").append(ex.getStackTrace()[0].getLineNumber()).toString());
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.errorLabel() + " 41! Please choose your shift again!");
            GameState.setShiftNumber(-1);
        }
    }
}
