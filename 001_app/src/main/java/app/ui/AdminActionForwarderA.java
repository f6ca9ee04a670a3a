package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the 100 coins buy handler along with the owning frame.
 */
final class AdminActionForwarderA implements ActionListener
{
    // Instance fields
    private CoinShopFrame owner;
    
    AdminActionForwarderA(CoinShopFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.buy100ButtonActionPerformed(e);
    }
}
