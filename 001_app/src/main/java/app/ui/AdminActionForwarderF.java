package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event to CoinShopFrame.handleActionF along with the owning frame.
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
        CoinShopFrame.handleActionF(owner, e);
    }
}
