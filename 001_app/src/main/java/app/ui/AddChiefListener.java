/*
 * Lets the user add a company chief by username. The name typed in the dialog is first resolved by
 * the server to a numeric user ID, and an add request for the current branch is sent only if that
 * name is not listed yet. On success the name is appended to the owner's chiefsModel. Both buttons
 * stay disabled while the requests run.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class AddChiefListener implements ActionListener {
    private CompanyChiefsFrame owner;

    AddChiefListener(CompanyChiefsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        String username;

        // The prompt text follows the language setting. Cancel gives null and an empty entry gives
        // "", and either one ends the handler before the buttons are touched.
        if( (username = JOptionPane.showInputDialog(Settings.getLanguage().equals("deu") ? "Wen möchtest du als Betriebschef hinzufügen? Gib den Usernamen an.": (Settings.getLanguage().equals("cz") ? "Koho chceš přidat jako šéfa společnosti? Umožňuje ti zvolit jméno.":  "Who would you like to add as company chief? Please enter their username."))) != null && !username.isEmpty()) {
            try {
                this.owner.addButton.setEnabled(false);
                this.owner.removeButton.setEnabled(false);
                String userId;

                // The reply counts as a user ID only when it is not "nein" and starts with a
                // digit. For example "17" passes, while "nein" or "x1" shows the not-found error.
                // An empty reply makes charAt throw, and the catch turns that into the
                // no-connection message.
                if((userId = WebApiClient.postApiText("anfordern.php", new StringBuilder("a=usernameVergeben&name=").append(WebApiClient.encodeParam(username, true)).toString(), false)).equals("nein") || !Character.isDigit(userId.charAt(0))) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.userNotFoundMessage());
                    // The finally block still runs on this return, re-enabling the buttons.
                    return;
                }

                // A name that is already listed sends no request and shows no message.
                if(!this.owner.chiefsModel.contains(username)) {
                    WebApiClient.orderSpecialOffer();
                    String response;

                    // The add request carries the numeric ID, not the username, plus the branch
                    // ID. Only the exact reply "erfolgreich" adds the name.
                    if((response = WebApiClient.postApi("aktion.php", new StringBuilder("a=addBetriebschef&neu=").append(userId).append("&betriebid=").append(GameState.getBranchId()).toString(), true, true)).equals("erfolgreich")) {
                        this.owner.chiefsModel.addElement(username);
                    } else {
                        DriverUtils.showPermissionDenied();
                    }
                }
            } catch (Exception e) {
                DriverUtils.showNoConnectionMessage();
            } finally {
                // Add is re-enabled after every outcome, remove only while more than one chief
                // is listed.
                this.owner.addButton.setEnabled(true);
                this.owner.removeButton.setEnabled(this.owner.chiefsModel.size() > 1);
            }

        }
    }
}
