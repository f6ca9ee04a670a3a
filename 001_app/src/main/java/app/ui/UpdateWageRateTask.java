/*
 * Sends a new payroll tax percentage to the web API. On success it updates the panel's label and
 * stored tax and announces the change in the chat. The change button is replaced by a loading text
 * and disabled during the request, and the finally block restores it however the request ends.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

/**
 * Sends a new payroll tax percentage to the web API.
 */
final class UpdateWageRateTask implements Runnable {

    private CompanySettingsFrame panel;
    private String newRate;

    /**
     * Associates the task with its settings panel and the new rate.
     *
     * @param panel owning settings panel
     * @param newRate new payroll tax in percent
     */
    UpdateWageRateTask(CompanySettingsFrame panel, String newRate) {
        this.panel = panel;
        this.newRate = newRate;
    }

    @Override
    public final void run() {
        try {
            panel.payrollChangeButton.setText(LocalizedStrings.loadingText());
            panel.payrollChangeButton.setEnabled(false);
            // The rate string is sent unchanged. A reply other than exactly "erfolgreich" shows
            // permission denied and leaves the label and the stored tax as they were.
            if (WebApiClient.postApiText("aktion.php", "a=neueLohnabgabe&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu=" + newRate, true).equals("erfolgreich")) {
                panel.payrollLabel.setText(LocalizedStrings.payrollTaxesLabel() + LocalizedStrings.labelSeparator() + newRate + " %");
                // The announcement uses the stored tax before it is overwritten. A stored 10 and
                // the input "15" produce a change from "10 %" to "15 %.".
                ChatPollingThread.sendMessageAsync(LocalizedStrings.payrollTaxesLabel() + LocalizedStrings.getChangedFromText() + panel.payrollTax + " %" + LocalizedStrings.getToText() + newRate + " %.", true);
                // A value such as "15%" throws NumberFormatException here, after the label and the
                // chat have changed. The exception is not an IOException, so it leaves run, but
                // the finally block still resets the button first.
                panel.payrollTax = Integer.parseInt(newRate);
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getChangeSuccessMessage());
            } else {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            panel.payrollChangeButton.setText(LocalizedStrings.changeLabel());
            panel.payrollChangeButton.setEnabled(true);
        }
    }

}
