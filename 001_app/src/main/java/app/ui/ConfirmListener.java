/*
 * Forwards each action event it receives to the owning dialog's onExtendClicked, which starts a
 * license extension.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmListener implements ActionListener {
	private ExtensionDialog owner;

	ConfirmListener(ExtensionDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		this.owner.onExtendClicked(event);
	}
}
