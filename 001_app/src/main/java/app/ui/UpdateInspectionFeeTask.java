/*
 * Sends a new inspection fee to the web API. On success it updates the panel's label and stored
 * fee and announces the change in the chat. The change button shows a loading text and stays
 * disabled until the finally block restores it.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

/**
 * Sends a new inspection fee to the web API.
 */
final class UpdateInspectionFeeTask implements Runnable {

    private CompanySettingsFrame panel;
    private String newFee;

    /**
     * Associates the task with its settings panel and the provided fee.
     *
     * @param panel owning settings panel
     * @param newFee New inspection fee in euros
     */
    UpdateInspectionFeeTask(CompanySettingsFrame panel, String newFee) {
        this.panel = panel;
        this.newFee = newFee;
    }

    @Override
    public final void run() {
        try {
            panel.examChangeButton.setText(LocalizedStrings.loadingText());
            panel.examChangeButton.setEnabled(false);
            // The fee string is sent exactly as given. Only an exact "erfolgreich" reply counts as
            // success.
            if (WebApiClient.postApiText("aktion.php", "a=neuePruefungsgebuehr&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu=" + newFee, true).equals("erfolgreich")) {
                panel.examFeeLabel.setText(LocalizedStrings.examFeeLabel() + LocalizedStrings.labelSeparator() + newFee + " €");
                // The message is built before the stored fee is overwritten, so it reads old
                // value, then new. A stored 50 and the input "75" give "…50 €…75 €.".
                ChatPollingThread.sendMessageAsync(LocalizedStrings.examFeeLabel() + LocalizedStrings.getChangedFromText() + panel.examFee + " €" + LocalizedStrings.getToText() + newFee + " €.", true);
                // A non-integer input such as "7.5" throws NumberFormatException here, after the
                // label and the chat have already changed. The finally block still resets the
                // button.
                panel.examFee = Integer.parseInt(newFee);
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getChangeSuccessMessage());
            } else {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            panel.examChangeButton.setText(LocalizedStrings.changeLabel());
            panel.examChangeButton.setEnabled(true);
        }
    }

}
