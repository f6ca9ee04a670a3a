/*
 * Repairs the damage rows in model order on a background thread and stops at the first result
 * other than "erfolgreich". Only the last result is reported: success reloads the depots and the
 * bus detail view, and "f1" shows the not-enough-money error.
 */
package app.ui;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.text.LocalizedStrings;

final class RepairAllTask implements Runnable {

    private RepairWindow window;

    RepairAllTask(RepairWindow window) {
        this.window = window;
    }

    public final void run() {
        String result = "";

        for (int row = 0; row < this.window.defectModel.getRowCount(); ++row) {
            // An empty result, which repairDamage returns after a connection error, stops the loop
            // and ends in the unknown-error case.
            if (!(result = this.window.repairDamage(row)).equals("erfolgreich")) {
                break;
            }
        }

        switch (result) {
            case "erfolgreich" -> {
                DepotFrame.getInstance().loadDepots(false);

                DriverUtils.showInfoDialog(
                        LocalizedStrings.hintLabel(),
                        Settings.getLanguage().equals("deu")
                                ? "Die Reparatur wurde erfolgreich eingeleitet." : Settings.getLanguage().equals("cz") ?
                                "Oprava byla zahájena." :
                                "The repair started successfully.");
                BusDetailFrame.getInstance().refresh(false);
            }
            case "f1" -> {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                BusDetailFrame.getInstance().refresh(false);
            }
            default -> DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Unknown error!");
        }

        // Both buttons are restored whatever the outcome; repairDamage also re-enables
        // repairSelectedButton after each row.
        this.window.repairSelectedButton.setEnabled(true);
        this.window.repairAllButton.setEnabled(true);
    }
}
