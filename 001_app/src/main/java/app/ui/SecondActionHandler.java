package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to Navigator.secondActionPerformed.
 */
final class SecondActionHandler implements ActionListener {
	
	private Navigator window;

	SecondActionHandler(Navigator window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		window.secondActionPerformed(e);
	}
}
