/*
 * Keeps the frame passed to its constructor and hands each ActionEvent on unchanged; it holds no
 * state of its own.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to ApplyFrame.mapComboActionPerformed.
 */
final class SecondActionHandler implements ActionListener {
	
	private ApplyFrame window;

	SecondActionHandler(ApplyFrame window) {
		this.window = window;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		window.mapComboActionPerformed(e);
	}
}
