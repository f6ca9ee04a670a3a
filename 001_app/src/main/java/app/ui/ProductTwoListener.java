package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the insurance window in place of the menu; no state of its own.
 */
final class ProductTwoListener implements ActionListener {
	private MainMenu m;

	ProductTwoListener(MainMenu m) {
		this.m = m;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		m.setVisible(false);
		InsuranceWindow.getInstance().refreshData();
	}
}
