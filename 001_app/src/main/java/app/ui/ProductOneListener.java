package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the menu and forwards every click to it; no state of its own.
 */
final class ProductOneListener implements ActionListener {
	private MainMenu m;

	ProductOneListener(MainMenu m) {
		this.m = m;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		MainMenu.access$openCartProductNine(m, e);
	}
}
