package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the 1679 coins buy handler along with the owning frame.
 */
final class AdminActionForwarderF implements ActionListener
{
    // Instance fields
    private CoinShopFrame owner;
    
    AdminActionForwarderF(CoinShopFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.buy1679ButtonActionPerformed(e);
    }
}
