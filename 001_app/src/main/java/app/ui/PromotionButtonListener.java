/*
 * Handles the promotion button. It asks the server to promote the current branch, reads back the
 * player's rank and stores it with GameState.setRowCount, and reports success. It then refreshes
 * the PromotionFrame and the LineLicenseFrame singleton.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class PromotionButtonListener implements ActionListener{
    private PromotionFrame frame;
    PromotionButtonListener(PromotionFrame frame){
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
PromotionFrame promotionFrame = frame;
        try {
            // The promotion reply is not read; success is reported whenever none of the following
            // calls throws.
            WebApiClient.postApiText("aktion.php", "a=rangAufstieg&betriebid=" + GameState.getBranchId(), true);
            // The rank reply must be a plain integer, or parseInt throws NumberFormatException,
            // which this method does not catch.
            GameState.setRowCount(Integer.parseInt(WebApiClient.postApiText("anfordern.php", "a=rangDesSpielers&betriebid=" + GameState.getBranchId(), true)));
            DriverUtils.showInfoDialog(LocalizedStrings.getSuccessful(),(Settings.getLanguage().equals("deu") ? "Rang Aufstieg erfolgreich!" : (Settings.getLanguage().equals("cz") ? "Povýšení bylo úspěšně" : "Promotion successful")));
            promotionFrame.refreshValues();
            LineLicenseFrame.getInstance().refresh();
        } catch (IOException ex) {
// A connection failure shows the message and logs at SEVERE; neither frame is refreshed.
DriverUtils.showNoConnectionMessage(); 
                Logger.getLogger(PromotionFrame.class.getName()).log(Level.SEVERE, null, ex);
                                }
    }
}
