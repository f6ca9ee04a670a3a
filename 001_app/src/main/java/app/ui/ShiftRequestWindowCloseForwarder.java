package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards only the window-closing event to the owning frame's formWindowClosing;
 * other window events are ignored.
 */
final class ShiftRequestWindowCloseForwarder extends WindowAdapter
{
    // Instance fields
    private ShiftRequestFrame owner;
    
    ShiftRequestWindowCloseForwarder(ShiftRequestFrame panel)
    {
        super();
        
        owner = panel;
    }
    
    @Override
    public final void windowClosing(WindowEvent e)
    {
        owner.formWindowClosing(e);
    }
}
