/*
 * Sends a new repair share percentage to the web API. On success it updates the panel's label and
 * stored share and posts the change to the chat. The change button shows a loading text and is
 * disabled for the whole request, and the finally block restores it in every outcome.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

/**
 * Sends a new repair share percentage to the web API.
 */
final class UpdateRepairShareTask implements Runnable {

    private CompanySettingsFrame panel;
    private String newShare;

    /**
     * Associates the task with its settings panel and the new share.
     *
     * @param panel owning settings panel
     * @param newShare new repair share in percent
     */
    UpdateRepairShareTask(CompanySettingsFrame panel, String newShare) {
        this.panel = panel;
        this.newShare = newShare;
    }

    @Override
    public final void run() {
        try {
            panel.repairChangeButton.setText(LocalizedStrings.loadingText());
            panel.repairChangeButton.setEnabled(false);
            // The share string is sent without conversion. Only an exact "erfolgreich" reply
            // counts as success, and every other reply shows permission denied.
            if (WebApiClient.postApiText("aktion.php", "a=neuerReparaturanteil&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu=" + newShare, true).equals("erfolgreich")) {
                panel.repairLabel.setText(LocalizedStrings.repairShareLabel() + LocalizedStrings.labelSeparator() + newShare + " %");
                // The old share is read before it is replaced. A stored 20 and the input "35" give
                // a message going from "20 %" to "35 %.".
                ChatPollingThread.sendMessageAsync(LocalizedStrings.repairShareLabel() + LocalizedStrings.getChangedFromText() + panel.repairShare + " %" + LocalizedStrings.getToText() + newShare + " %.", true);
                // Input that is not an integer, such as "12,5", throws NumberFormatException here,
                // after the label and the chat were already updated. The IOException catch does
                // not handle it, but the finally block still resets the button.
                panel.repairShare = Integer.parseInt(newShare);
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getChangeSuccessMessage());
            } else {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            panel.repairChangeButton.setText(LocalizedStrings.changeLabel());
            panel.repairChangeButton.setEnabled(true);
        }
    }

}
