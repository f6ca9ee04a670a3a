/*
 * Forwards each action event it receives to the owning dialog's onPurchaseClicked, which swaps the
 * dialog for the coin shop.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EarnCoinsListener implements ActionListener {
	private ExtensionDialog owner;

	EarnCoinsListener(ExtensionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.owner.onPurchaseClicked(event);
	}
}
