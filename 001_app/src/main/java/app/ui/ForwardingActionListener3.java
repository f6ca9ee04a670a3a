package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event unchanged to the owning ShiftFrame2's select-by-bus-number handler.
 */
final class ForwardingActionListener3 implements ActionListener
{
    private ShiftFrame2 owner;
    
    ForwardingActionListener3(ShiftFrame2 owner)
    { this.owner = owner; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    { ShiftFrame2.onSelectByBusNumber(owner, e); }
}
