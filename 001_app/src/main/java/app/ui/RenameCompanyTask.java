/*
 * Renames the company through the web API and shows the new name in the main window and in the
 * settings panel's name label. The panel's change button shows a loading text and is disabled
 * while the request runs. The finally block restores it in every outcome, and the reply decides
 * between a success hint and a permission-denied message.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;

/**
 * Sends a new company name to the web API.
 */
final class RenameCompanyTask implements Runnable {

    private CompanySettingsFrame panel;
    private String newName;

    /**
     * Associates the task with its settings panel and the new company name.
     *
     * @param panel owning settings panel
     * @param newName new company name
     */
    RenameCompanyTask(CompanySettingsFrame panel, String newName) {
        this.panel = panel;
        this.newName = newName;
    }

    @Override
    public final void run() {
        try {
            panel.nameChangeButton.setText(LocalizedStrings.loadingText());
            // A disabled button fires no action events, so this button cannot start a second
            // rename until the finally block enables it again.
            panel.nameChangeButton.setEnabled(false);
            WebApiClient.orderSpecialOffer();
            // Only the name passes through encodeParam. The rename counts as done only when the
            // reply is exactly "erfolgreich", and any other reply leaves both displayed names
            // unchanged.
            if (WebApiClient.postApi("aktion.php", "a=neuerBetriebsname&id=" + GameState.getSessionId() + "&betriebid=" + GameState.getBranchId() + "&neu=" + WebApiClient.encodeParam(newName, true) + "&kosten=0", true, true).equals("erfolgreich")) {
                MainFrame.getInstance().setCompanyName(newName);
                panel.nameLabel.setText(LocalizedStrings.companyNameLabel() + LocalizedStrings.labelSeparator() + newName);
                DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getChangeSuccessMessage());
            } else {
                DriverUtils.showPermissionDenied();
            }
        } catch (IOException ex) {
            DriverUtils.showNoConnectionMessage();
        } finally {
            panel.nameChangeButton.setText(LocalizedStrings.changeLabel());
            panel.nameChangeButton.setEnabled(true);
        }
    }

}
