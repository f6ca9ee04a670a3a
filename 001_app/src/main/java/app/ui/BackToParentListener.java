/*
 * Forwards each action event unchanged to the held frame's save handler and keeps no state of its
 * own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackToParentListener implements ActionListener {
	private ChiefRightsFrame c;

	BackToParentListener(ChiefRightsFrame c) {
		this.c = c;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		c.saveButtonActionPerformed(e);
	}
}
