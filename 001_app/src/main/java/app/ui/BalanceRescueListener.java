/*
 * Opens the balance-rescue window by calling refresh on the shared BalanceRescueFrame instance
 * each time the rescue button in MainMenu is pressed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Attached only to MainMenu's rescue button, which refreshBalance shows only while the balance is
 * below zero.
 */
final class BalanceRescueListener
        implements ActionListener
{
    private MainMenu frame;

    BalanceRescueListener(MainMenu frame2)
    {
        frame = frame2;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {	
        BalanceRescueFrame.getInstance().refresh();
    }
}
