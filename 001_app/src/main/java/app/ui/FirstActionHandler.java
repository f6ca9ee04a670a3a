package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to Navigator.firstActionPerformed.
 */
final class FirstActionHandler implements ActionListener {
	private Navigator window;

	FirstActionHandler(Navigator window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		window.firstActionPerformed(e);
	}
	
}
