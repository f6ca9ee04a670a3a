/*
 * Passes action events to MainFrame.onOnlineButtonPressed, so the handling for the online button
 * stays in MainFrame.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ForwardingActionListener
        implements ActionListener
{
    private MainFrame owner;

    ForwardingActionListener(MainFrame owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // Passes every event on to owner.onOnlineButtonPressed.
        owner.onOnlineButtonPressed(event);
    }
}
