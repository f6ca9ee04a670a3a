/*
 * Opens the rights editor for the chosen chief unless that chief is the branch founder. The chief
 * is the selected list entry, or the only entry when nothing is selected. The server's founder
 * check for that username decides, and only the reply "0" lets ChiefRightsFrame.loadRights run.
 * Any exception, including a failed request, shows the no-connection message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class ManageRightsListener implements ActionListener {
    private CompanyChiefsFrame owner;

    ManageRightsListener(CompanyChiefsFrame ccf) {
        this.owner = ccf;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            int selectedIndex = this.owner.chiefsList.getSelectedIndex();
            // With nothing selected and one name listed, index 0 is used. With nothing selected
            // and, say, three names listed, the handler returns without a message.
            if(selectedIndex < 0 && this.owner.chiefsModel.getSize() == 1) {
                selectedIndex = 0;
            }

            if(selectedIndex < 0) {
                return;
            }

            String username = this.owner.chiefsModel.getElementAt(selectedIndex).toString();
            String isFounder = WebApiClient.postApiText("anfordern.php", new StringBuilder("a=istGruenderUsername&betriebid=").append(GameState.getBranchId()).append("&username=").append(WebApiClient.encodeParam(username, true)).toString(), true);
            // Any reply other than exactly "0", including error text, blocks editing with the
            // founder error. That error text is German when the language is "deu" and English
            // otherwise.
            if(!isFounder.equals("0")) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), Settings.getLanguage().equals("deu") ? "Die Rechte des Betriebsgründers können nicht geändert werden!": "You can not change the permissions of the company founder!");
                return;
            }

            ChiefRightsFrame.getInstance().loadRights(username);
        } catch (Exception e) {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
