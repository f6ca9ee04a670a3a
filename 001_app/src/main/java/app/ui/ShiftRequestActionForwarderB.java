package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning frame's previousDayButtonActionPerformed.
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
        owner.previousDayButtonActionPerformed(e);
    }
}
