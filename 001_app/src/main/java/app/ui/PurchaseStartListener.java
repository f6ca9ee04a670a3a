package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the frame and forwards every click to its select-all handler; no state of its own.
 */
final class PurchaseStartListener implements ActionListener {
	private ChiefRightsFrame c;

	PurchaseStartListener(ChiefRightsFrame c) {
		this.c = c;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		c.selectAllButtonActionPerformed(e);
	}
}
