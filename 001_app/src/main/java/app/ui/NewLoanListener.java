/*
 * Handles the new-loan button: it checks a company right, then either opens the loan request
 * window in place of MainMenu or shows a permission-denied message.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;

final class NewLoanListener
        implements ActionListener
{
    private MainMenu frame;

    NewLoanListener(MainMenu frame2)
    {
        frame = frame2;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        try {
            // The right is checked with the flag value given here. Any exception from the check or
            // from the refresh is reported as a lost connection.
            if (LocalizedStrings.hasCompanyRight(65536L))
            {
                LoanRequestFrame.getInstance().refresh();
                // MainMenu is hidden only after LoanRequestFrame has been refreshed, so a failed
                // refresh leaves the menu visible.
                frame.setVisible(false);
            }
            else
            {
                DriverUtils.showPermissionDenied();
            }
        }
        catch (Exception ex)
        {
            DriverUtils.showNoConnectionMessage();
        }
    }
}
