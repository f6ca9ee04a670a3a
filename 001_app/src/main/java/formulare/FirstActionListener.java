/*
 * Forwards a button click to LoginFrame.handleFirstAction together with the frame it was created
 * for and the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionListener implements ActionListener {
	private LoginFrame owner;

	FirstActionListener(LoginFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		LoginFrame.handleFirstAction(this.owner, event);
	}
}
