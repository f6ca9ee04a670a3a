package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button actions to CoinShopFrame.relayAction with its owner.
 */
final class ActionRelay2 implements ActionListener {

    private CoinShopFrame owner;

    ActionRelay2(final CoinShopFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CoinShopFrame.relayAction(this.owner, e);
    }
}
