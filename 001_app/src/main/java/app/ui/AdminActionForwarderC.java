package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the 500 coins buy handler along with the owning frame.
 */
final class AdminActionForwarderC implements ActionListener
{
    // Instance fields
    private CoinShopFrame owner;
    
    AdminActionForwarderC(CoinShopFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.buy500ButtonActionPerformed(e);
    }
}
