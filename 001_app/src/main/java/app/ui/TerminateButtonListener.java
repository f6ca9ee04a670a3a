/*
 * Handles the button that terminates the selected active insurance. It looks up the selected row's
 * name among the offer rows to find an insurance id and posts it to the web API. On success it
 * refreshes the main menu's language and shows a localized confirmation.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.text.LocalizedStrings;

final class TerminateButtonListener implements ActionListener
{
    private InsuranceWindow insuranceWindow;

    TerminateButtonListener(InsuranceWindow window)
    {
        insuranceWindow = window;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent)
    {
        String selectedInsuranceName;
        // Does nothing unless an active-insurance row is selected.
        if (insuranceWindow.activeTable.getSelectedRow() >= 0)
        {
            selectedInsuranceName = insuranceWindow.activeTableModel.getValueAt(insuranceWindow.activeTable.getSelectedRow(), 0).toString();
            // the insurance id is the 1-based row of the matching offer, 0 if no offer matches
            int insuranceId = 0;
            for (int i = 0; i < insuranceWindow.offerTable.getRowCount(); i++)
            {
                // Names are compared as displayed text, so the active row must hold exactly the
                // offer name produced for the current language; an empty or unmatched cell leaves
                // the id at 0, which is still sent.
                if (insuranceWindow.offerTableModel.getValueAt(i, 0).toString().equals(selectedInsuranceName))
                {
                    insuranceId = i + 1;
                    break;
                }
            }
            try
            {
                // Any reply other than "erfolgreich" is reported as permission denied.
                if (WebApiClient.postApiText("aktion.php", "a=versicherungKuendigen&betriebid=" + GameState.getBranchId()
                        + "&versicherungid=" + insuranceId, true).equals("erfolgreich"))
                {
                    MainMenu.getInstance().applyLanguage();
                    DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                            Settings.getLanguage().equals("deu") ? "Die Versicherung wurde erfolgreich gekündigt!" :
                                    (Settings.getLanguage().equals("cz") ? "Pojistění bylo úspěšně zrušeno!" :
                                            "The insurance has been successfully terminated!"));
                    return;
                }
                DriverUtils.showPermissionDenied();
            }
            catch (IOException e)
            {
                // Only IOException from the request is caught.
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
}
