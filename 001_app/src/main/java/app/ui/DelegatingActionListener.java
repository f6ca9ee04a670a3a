package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event straight to the coin shop frame's 3445 coins buy handler.
 */
final class DelegatingActionListener implements ActionListener
{
    private CoinShopFrame frame;
    
    DelegatingActionListener(CoinShopFrame frame)
    { this.frame = frame; }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        frame.buy3445ButtonActionPerformed(e);
    }
}
