/*
 * Handles the button that takes out the selected offer. It sends the selected offer's 1-based row
 * number as the insurance id to the web API, then shows a localized dialog for the reply. A
 * success reply refreshes the main menu's language and hides the insurance window. A missing
 * selection does nothing.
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

final class CloseButtonListener2 implements ActionListener
{
    private InsuranceWindow insuranceWindow;

    CloseButtonListener2(InsuranceWindow window)
    {
        insuranceWindow = window;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent)
    {
        String insuranceId;
        // getSelectedRow is -1 when no offer is selected, so the click is ignored;
        // SelectionHandler also keeps the button disabled in that state.
        if (insuranceWindow.offerTable.getSelectedRow() >= 0)
        {
            // The id is the row index plus one, so the second offer row sends "2"; this works only
            // while refreshData keeps building the three offers in the same order.
            insuranceId = String.valueOf(insuranceWindow.offerTable.getSelectedRow() + 1);
            try
            {
                switch (WebApiClient.postApiText("aktion.php", "a=versicherungAbschliessen&betriebid=" + GameState.getBranchId()
                        + "&versicherungid=" + insuranceId, true))
                {
                    // Only the four replies below produce feedback; any other reply text falls
                    // through the switch silently.
                    case "erfolgreich":
                        MainMenu.getInstance().applyLanguage();
                        insuranceWindow.setVisible(false);
                        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(),
                                Settings.getLanguage().equals("deu") ? "Die Versicherung wurde erfolgreich abgeschlossen!" :
                                        (Settings.getLanguage().equals("cz") ? "Pojištění bylo úspěšně poskytnuto!" :
                                                "The insurance has been completed successfully!"));
                        break;
                    // "f1" is answered with the shared not-enough-money message.
                    case "f1":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                        break;
                    case "f2":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
                                Settings.getLanguage().equals("deu") ? "Die Versicherung kann nicht abgeschlossen werden, da du bereits eine äquivalente Versicherung abgeschlossen hast!" :
                                        (Settings.getLanguage().equals("cz") ? "Pojištění nebylo poskytnuto, protoze máš odpovídající pojištění!" :
                                                "The insurance can not be completed because you have already completed an equivalent insurance!"));
                        break;
                    // "kr" shows the shared permission-denied dialog.
                    case "kr":
                        DriverUtils.showPermissionDenied();
                }
            }
            catch (IOException e)
            {
                // Only IOException from the request is caught here.
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
}
