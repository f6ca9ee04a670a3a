/*
 * Forwards each action event, with the TourFrame given at construction, to the static
 * TourFrame.handleAction.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TourActionForwarder implements ActionListener
{
    // Instance fields
    private TourFrame owner;
    
    TourActionForwarder(TourFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        TourFrame.handleAction(owner, e);
    }
}
