package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the owning frame's saveButtonActionPerformed.
 */
final class ShiftRequestActionForwarderC implements ActionListener
{
    // Instance fields
    private ShiftRequestFrame owner;
    
    ShiftRequestActionForwarderC(ShiftRequestFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.saveButtonActionPerformed(e);
    }
}
