/*
 * Handles the next button of BusSelectionFrame. It reads the selected row, checks its status and
 * condition cells against localized labels and asks the server to take that bus. On the reply "0"
 * it stores the vehicle, bus id and price in GameState and refreshes the application window. On
 * any other reply it reloads the bus list and tells the user the bus was taken. Once both buttons
 * are disabled, the finally block re-enables them on every exit, including the early return.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.IOException;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.loader.MapManager;
import app.text.LocalizedStrings;

final class NextButtonListener implements java.awt.event.ActionListener {

    private BusSelectionFrame frame;

    NextButtonListener(BusSelectionFrame frame) {
        this.frame = frame;
    }

    /**
     * Takes the bus of the selected row inside the bus table for the exam, if
     * it is available and not too badly damaged.
     *
     * @param evt the button event
     */
    @Override
    public final void actionPerformed(ActionEvent evt) {
        BusSelectionFrame $TARGET = frame;
        // With no selection the click is ignored unless the table has exactly one row. For
        // example, a row count of 1 with selected row -1 goes on using row 0, while a row count of
        // 3 returns.
        if ($TARGET.busTable.getSelectedRow() < 0) {
            // no row selected
            if ($TARGET.tableModel.getRowCount() != 1) {
                // only with exactly one row may the selection be missing
                return;
            }
        }
        int selectedIndex = $TARGET.busTable.getSelectedRow();
        AppLogger.getMainLog().log("Index: " + selectedIndex);
        if (selectedIndex < 0) {
            // use the only row
            selectedIndex = 0;
        }
        $TARGET.nextButton.setEnabled(false);
        $TARGET.backButton.setEnabled(false);
        try { // to get the stored model information
            String statusLabel
                    = $TARGET.tableModel.getValueAt(selectedIndex, 1).toString();
            // An empty status cell counts as not drivable; a null cell instead throws on toString
            // and reaches the generic error dialog.
            if (statusLabel.isEmpty()) {
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        LocalizedStrings.getCannotDriveMessage());
                return;
            }
            String bustype = $TARGET.tableModel.getValueAt(selectedIndex, 2).toString();
            // Status and condition are compared with the labels of the current language, so the
            // table must have been filled with the same LocalizedStrings texts.
            if (statusLabel.equals(LocalizedStrings.getAvailableLabel())) {
                if (bustype.equals(LocalizedStrings.getHeavyDamageLabel())) {
                    DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                            Settings.getLanguage().equals("deu")
                            ? "Der Bus ist zu schwer beschädigt, um mit ihm noch zu fahren!"
                            : Settings.getLanguage().equals("cz") ? "Autobus je příliš poškozen pro jízdu!" : "The bus is too badly damaged to drive with it!");
                } else {
                    try {
                        // orderSpecialOffer runs before the busNehmen request, and its IOException
                        // is handled in the same way.
                        WebApiClient.orderSpecialOffer();
                        String GoForIt = WebApiClient.postApi("aktion.php",
                                "a=busNehmen&id=" + GameState.getSessionId()
                                + "&busid=" + $TARGET.busNames.get(selectedIndex), true, true);
                        // Only the reply "0" counts as success; the vehicle name in column 0 is
                        // matched ignoring case to pick the route.
                        if (GoForIt.equals("0")) {
                            GameState.setCurrentRoute(MapManager.getInstance().findVehicleIgnoreCase(
                                    $TARGET.tableModel.getValueAt(selectedIndex, 0).toString()));
                            GameState.setStatusCode(((String) $TARGET.busNames.get(selectedIndex)));
                            GameState.setAmount(((Double) $TARGET.busPrices.get(selectedIndex)));
                            ApplicationWindow.getInstance().refreshTexts();
                            $TARGET.setVisible(false);
                        } else {
                            // someone might have been faster
                            ApplyFrame.getInstance().loadBuses();
                            DriverUtils.showInfoDialog(
                                    LocalizedStrings.hintLabel(),
                                    LocalizedStrings.getBusSnappedMessage());
                        }
                    } catch (IOException ignore) {
                        DriverUtils.showNoConnectionMessage();
                    }
                }
            } else if (statusLabel.equals(LocalizedStrings.getInUse())) {
                // someone is already driving that bus
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        Settings.getLanguage().equals("deu") ? "Bus ist in Gebrauch!" : Settings.getLanguage().equals("cz") ? "Bus je právě používaný!" : "Bus is in use!");
            } else {
                // the bus is not selectable
                DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                        LocalizedStrings.getCannotDriveMessage());
            }
        } catch (Exception ex) {
            // Any other failure, such as a bad row index or a failed cast, is logged by its
            // message and shown as an unknown error.
            AppLogger.getMainLog().log(ex.getLocalizedMessage());
            DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Unknown error!");
        } finally {
            $TARGET.nextButton.setEnabled(true);
            $TARGET.backButton.setEnabled(true);
        }
    }
}
