/*
 * Forwards a button press to buyCoins on the BalanceRescueFrame given at construction; the event
 * itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BuyCoinsButtonListener implements ActionListener {

	private BalanceRescueFrame owner;

	BuyCoinsButtonListener(final BalanceRescueFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent ae) {
		owner.buyCoins();
	}
}
