package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the 776 coins buy handler along with the owning frame.
 */
final class AdminActionForwarderD implements ActionListener
{
    // Instance fields
    private CoinShopFrame owner;
    
    AdminActionForwarderD(CoinShopFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.buy776ButtonActionPerformed(e);
    }
}
