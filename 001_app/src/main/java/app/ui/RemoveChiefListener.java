/*
 * Removes the selected chief. The selected name, passed through encodeParam, is sent as a remove
 * request for the current branch, and only the reply "erfolgreich" takes it out of chiefsModel.
 * Both buttons are disabled during the request and restored in the finally block.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class RemoveChiefListener implements ActionListener {
    private CompanyChiefsFrame owner;

    RemoveChiefListener(CompanyChiefsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        try {
            this.owner.addButton.setEnabled(false);
            this.owner.removeButton.setEnabled(false);
            // With no selection nothing is sent, and the finally block just restores the buttons.
            if (this.owner.chiefsList.getSelectedIndex() >= 0) {
                WebApiClient.orderSpecialOffer();
                // Unlike adding, which sends the numeric user ID, removal sends the username
                // itself.
                String response = WebApiClient.postApi("aktion.php", new StringBuilder("a=removeBetriebschef&neu=").append(WebApiClient.encodeParam(this.owner.chiefsModel.getElementAt(this.owner.chiefsList.getSelectedIndex()).toString(), true)).append("&betriebid=").append(GameState.getBranchId()).toString(), true, true);
                if (response.equals("erfolgreich")) {
                    this.owner.chiefsModel.remove(this.owner.chiefsList.getSelectedIndex());
                } else {
                    DriverUtils.showPermissionDenied();
                }

                this.owner.removeButton.setEnabled(this.owner.chiefsModel.size() > 1);
            }

        } catch (IOException e) {
            // Only IOException is caught here. Other exceptions propagate after the finally block
            // has restored the buttons.
            DriverUtils.showNoConnectionMessage();
        } finally {
            this.owner.addButton.setEnabled(true);
            // For example, with two names one removal leaves one and turns remove off, so the last
            // listed chief cannot be removed from this window.
            this.owner.removeButton.setEnabled(this.owner.chiefsModel.size() > 1);
        }
    }
}
