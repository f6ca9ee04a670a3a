/*
 * Forwards a button click to LoginFrame.handleFourthAction together with the frame it was created
 * for and the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FourthActionListener implements ActionListener {
	private LoginFrame owner;

	FourthActionListener(LoginFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		LoginFrame.handleFourthAction(this.owner, event);
	}
}
