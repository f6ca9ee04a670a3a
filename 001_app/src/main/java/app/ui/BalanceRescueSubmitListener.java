package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BalanceRescueSubmitListener implements ActionListener {
	private BalanceRescueFrame owner;

	BalanceRescueSubmitListener(final BalanceRescueFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent ae) {
		// Forwards the click, with its event, to the frame's rescue handler.
		owner.rescueBalance();
	}
}
