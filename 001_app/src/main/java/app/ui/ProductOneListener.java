package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reloads the menu's transactions for the selected filter; no state of its own.
 */
final class ProductOneListener implements ActionListener {
	private MainMenu m;

	ProductOneListener(MainMenu m) {
		this.m = m;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		m.loadTransactions();
	}
}
