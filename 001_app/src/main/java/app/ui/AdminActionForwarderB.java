package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to the 200 coins buy handler along with the owning frame.
 */
final class AdminActionForwarderB implements ActionListener
{
    // Instance fields
    private CoinShopFrame owner;
    
    AdminActionForwarderB(CoinShopFrame panel)
    {
        owner = panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        owner.buy200ButtonActionPerformed(e);
    }
}
