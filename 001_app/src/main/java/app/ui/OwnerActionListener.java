package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards clicks to the 10269 coins buy handler of the owning frame.
 */
final class OwnerActionListener
implements ActionListener {
    private CoinShopFrame owner;

    OwnerActionListener(CoinShopFrame coinShopFrame) {
        this.owner = coinShopFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        this.owner.buy10269ButtonActionPerformed(actionEvent);
    }
}
