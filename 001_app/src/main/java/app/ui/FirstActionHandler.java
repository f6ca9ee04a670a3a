/*
 * Holds the frame given at construction and passes each ActionEvent on unchanged; it keeps no
 * state of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to ApplyFrame.applyButtonActionPerformed.
 */
final class FirstActionHandler implements ActionListener {
	private ApplyFrame window;

	FirstActionHandler(ApplyFrame window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		window.applyButtonActionPerformed(e);
	}
	
}
