package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ShiftRequestFrame.handleActionA along with the owning frame.
 */
final class ShiftRequestActionForwarderA implements ActionListener
{
    // Instance fields
    private ShiftRequestFrame owner;
    
    ShiftRequestActionForwarderA(ShiftRequestFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        ShiftRequestFrame.handleActionA(owner, e);
    }
}
