/*
 * Opens the daily income and expense summary by calling reload on the shared FinanceFrame instance
 * when MainMenu's summary button is pressed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SummaryActionListener
        implements ActionListener
{
    private MainMenu frame;

    SummaryActionListener(MainMenu owner)
    {
        frame = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {			
        FinanceFrame.getInstance().reload();
    }
}
