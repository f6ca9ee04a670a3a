/*
 * Handles choosing the ten-thousand option: shows the loaded balance changing to 10.000 € and
 * recomputes the summary, which by then sees the new selection.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.text.LocalizedStrings;

final class TenThousandBalanceListener implements ActionListener
{

    private BalanceRescueFrame frame;

    TenThousandBalanceListener(BalanceRescueFrame frame)
    {
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent evt)
    {
        frame.balanceLabel.setText(LocalizedStrings.changeAccountBalanceText(frame.companyBalance + " €", "10.000 €"));
        frame.updateSummary();
    }
}
