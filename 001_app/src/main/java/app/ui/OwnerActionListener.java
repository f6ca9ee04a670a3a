package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to CoinShopFrame.buttonPressed along with the owning frame.
 */
final class OwnerActionListener
implements ActionListener {
    private CoinShopFrame owner;

    OwnerActionListener(CoinShopFrame coinShopFrame) {
        this.owner = coinShopFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        CoinShopFrame.buttonPressed(this.owner, actionEvent);
    }
}
