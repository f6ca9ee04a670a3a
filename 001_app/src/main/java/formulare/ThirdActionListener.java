/*
 * Forwards a button click to LoginFrame.handleThirdAction together with the frame it was created
 * for and the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdActionListener implements ActionListener {
	private LoginFrame owner;

	ThirdActionListener(final LoginFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(final ActionEvent event) {
		LoginFrame.handleThirdAction(this.owner, event);
	}
}
