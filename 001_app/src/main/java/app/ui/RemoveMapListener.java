/*
 * Removes the selected map from the company on the server after the user confirms the undo
 * warning, then reloads MapsFrame; without a selected row nothing happens.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

final class RemoveMapListener implements ActionListener {

    private MapsFrame frame;

    RemoveMapListener(MapsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent event) {
        if ((this.frame.mapsTable.getSelectedRow() >= 0)
                && (DriverUtils.askConfirm(LocalizedStrings.hintLabel(),
                LocalizedStrings.getUndoWarningMessage()))) {

            try {

                WebApiClient.orderSpecialOffer();

                // The map name sent is the column 0 text of the selected row, which reload fills
                // with the server's original casing.
                String status = WebApiClient.postApi("aktion.php",
                        "a=karteEntfernen&betriebid=" + GameState.getBranchId()
                        + "&karte="
                        + WebApiClient.encodeParam(this.frame.tableModel.
                        getValueAt(
                        this.frame.mapsTable.getSelectedRow(), 0).
                        toString(), true), true, true);

                // Only the reply "erfolgreich" counts as success; any other reply shows permission
                // denied, and other exceptions hide the frame.
                if (status.equals("erfolgreich")) {
                    this.frame.reload();
                } else {
                    DriverUtils.showPermissionDenied();
                }

            } catch (IOException ex) {
                DriverUtils.showNoConnectionMessage();
            } catch (Exception ex) {
                this.frame.setVisible(false);
            }
        }
    }
}
