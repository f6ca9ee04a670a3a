package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to the 1889 coins buy handler with its owner.
 */
final class ActionRelay2 implements ActionListener {

    private CoinShopFrame owner;

    ActionRelay2(final CoinShopFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.buy1889ButtonActionPerformed(e);
    }
}
