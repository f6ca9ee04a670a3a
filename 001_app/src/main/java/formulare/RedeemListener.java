/*
 * Redeems a voucher code from the purchase frame. It asks for the code and posts it with the
 * session id to the web API. A reply starting with "erfolgreich" hides the frame, sets
 * MainFrame.testVersionActive and refreshes the main texts; any other reply shows an error and
 * puts the frame back on top.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URLEncoder;

final class RedeemListener implements ActionListener {

    private PurchaseFrame frame;
    
    RedeemListener(PurchaseFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            // Lowered before the input dialog opens. Cancelling returns null and exits here,
            // leaving the flag off.
            frame.setAlwaysOnTop(false);
            String code = DriverUtils.askInput("Code:");
            if (code == null) {
                return;
            }
            // URL-encoding the code keeps characters such as & or = from breaking the form-style
            // parameter string.
            String antwortURL = WebApiClient.postApiText("aktion.php", "a=codeEinloesen&id=" + GameState.getSessionId() + "&code=" + URLEncoder.encode(code, "UTF-8"), true);
            if (antwortURL.startsWith("erfolgreich")) {
                DriverUtils.showInfoDialog("", LocalizedStrings.codeRedeemedMessage());
                frame.setVisible(false);
                MainFrame.testVersionActive = true;
                MainFrame.getInstance().updateTexts();
            } else {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.invalidCodeMessage());
                frame.setAlwaysOnTop(true);
            }
        } catch (IOException ex) {
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
        }
    }

}
