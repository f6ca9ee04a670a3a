/*
 * Forwards a button click to LoginFrame.handleSecondAction together with the frame it was created
 * for and the event.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionListener implements ActionListener {
	private LoginFrame owner;

	SecondActionListener(LoginFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {
		LoginFrame.handleSecondAction(this.owner, event);
	}
}
