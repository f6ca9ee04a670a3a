package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to ShiftRequestFrame.handleActionB along with the owning frame.
 */
final class ShiftRequestActionForwarderB implements ActionListener
{
    // Instance fields
    private ShiftRequestFrame owner;
    
    ShiftRequestActionForwarderB(ShiftRequestFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        ShiftRequestFrame.handleActionB(owner, e);
    }
}
