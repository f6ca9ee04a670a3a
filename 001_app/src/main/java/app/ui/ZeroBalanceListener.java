/*
 * Handles choosing the zero option: shows the loaded balance changing to 0 € and recomputes the
 * compensation and fee without the extra 10000.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.text.LocalizedStrings;

final class ZeroBalanceListener implements ActionListener
{

    private BalanceRescueFrame frame;

    ZeroBalanceListener(BalanceRescueFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        frame.balanceLabel.setText(LocalizedStrings.changeAccountBalanceText(frame.companyBalance + " €", "0 €"));
        frame.updateSummary();
    }
}
