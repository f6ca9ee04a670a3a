package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to CoinShopFrame.handleActionB along with the owning frame.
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
        CoinShopFrame.handleActionB(owner, e);
    }
}
