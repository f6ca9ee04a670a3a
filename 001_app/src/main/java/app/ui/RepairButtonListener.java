/*
 * Repairs the selected damage row, or the only row when the table has exactly one, and turns the
 * server's reply into a dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;
import app.text.LocalizedStrings;

final class RepairButtonListener implements ActionListener {

    private RepairWindow window;

    RepairButtonListener(RepairWindow window) {
        this.window = window;
    }

    public final void actionPerformed(ActionEvent event) {
        RepairWindow repairWindow = this.window;
        // With no selection and more than one row, the click does nothing.
        if (repairWindow.damageTable.getSelectedRow() >= 0 || repairWindow.damageTable.getRowCount() == 1) {
            int selectedRow = repairWindow.damageTable.getSelectedRow();
            if (repairWindow.damageTable.getRowCount() == 1) {
                selectedRow = 0;
            }
            // The table has a row sorter, so the view index is converted before it is used against
            // the model and its parallel id list.
            selectedRow = repairWindow.damageTable.convertRowIndexToModel(selectedRow);

            String result;
            // Success reloads the depots and refreshes the bus detail view. "f1" reports missing
            // money and "kr" opens the permission dialog. Anything else, including the empty
            // string returned after a connection error, shows an unknown error.
            switch (result = repairWindow.repairDamage(selectedRow)) {
                case "erfolgreich":
                    DepotFrame.getInstance().loadDepots(false);

                    DriverUtils.showInfoDialog(
                            LocalizedStrings.hintLabel(),
                            Settings.getLanguage().equals("deu")
                                    ? "Die ausgewählte Reparatur wurde erfolgreich eingeleitet." :
                                    Settings.getLanguage().equals("cz") ? "Vybraná oprava byla úspěšně zahájena." :
                                            "The selected repairs started successfully.");
                    BusDetailFrame.getInstance().refresh(false);
                    break;
                case "f1":
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                    break;
                case "kr":
                    DriverUtils.showPermissionDenied();
                    break;
                default:
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Unknown error!");
            }
        }

    }
}
