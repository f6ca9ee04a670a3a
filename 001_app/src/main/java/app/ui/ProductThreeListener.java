package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Holds the frame and forwards every click to its select-none handler; no state of its own.
 */
final class ProductThreeListener implements ActionListener {
	private ChiefRightsFrame c;

	ProductThreeListener(ChiefRightsFrame c) {
		this.c = c;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		c.selectNoneButtonActionPerformed(e);
	}
}
