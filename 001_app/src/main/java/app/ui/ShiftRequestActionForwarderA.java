package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning frame's nextDayButtonActionPerformed.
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
        owner.nextDayButtonActionPerformed(e);
    }
}
