/*
 * After the user confirms, asks the server to repay the loan selected in MainMenu's table in full,
 * sending the amounts shown in that row. The server's reply code picks a permission, money or
 * success message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;
import app.GameState;
import app.Settings;

final class RepayLoanListener
        implements ActionListener
{
    private MainMenu frame;

    RepayLoanListener(MainMenu frame2)
    {
        frame = frame2;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {	
        // Nothing happens unless the user confirms the warning dialog.
        if (DriverUtils.askConfirm(LocalizedStrings.hintLabel(), LocalizedStrings.getUndoWarningMessage()))
        {
            try
            {
                int row = frame.creditTable.getSelectedRow();
                // With no row selected, the method returns after confirmation without showing any
                // message.
                if (row < 0)
                {
                    return;
                }
                // Each amount is read from creditModel with " €" removed; for example, the cells
                // "5000 €", "50 €" and "1200 €" are sent as 5000, 50 and 1200.
                switch (WebApiClient.postApiText("aktion.php", new StringBuilder().append("a=kreditKomplettBezahlen&betriebid=").append(GameState.getBranchId()).append("&kredithoehe=").append(frame.creditModel.getValueAt(row, 0).toString().replace(" €", "")).append("&taeglicheRueckzahlung=").append(frame.creditModel.getValueAt(row, 1).toString().replace(" €", "")).append("&nochNichtZurueckgezahlt=").append(frame.creditModel.getValueAt(row, 2).toString().replace(" €", "")).toString(), true))
                {
                    // "kr" gets the permission-denied message; "f3" gets the not-enough-money
                    // error.
                    case "kr":
                        DriverUtils.showPermissionDenied();
                        break;
                    case "f3":
                        DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.notEnoughMoney());
                        break;
                    // Only this reply reloads transactions and loans, which drops the repaid loan
                    // from the table. Any reply that matches no case shows nothing.
                    case "erfolgreich":
                        DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), 
                        Settings.getLanguage().equals("deu")? 
                        "Der Kredit wurde erfolgreich bezahlt." : Settings.getLanguage().equals("cz") ? "Kredity byly úspěšně zaplaceny." 
                        : "The credit was paid successfully.");
                        frame.loadTransactions();
                        frame.loadCredits();
                }
            }
            catch (IOException ex)
            {
                DriverUtils.showNoConnectionMessage();
            }
        }
    }
}
