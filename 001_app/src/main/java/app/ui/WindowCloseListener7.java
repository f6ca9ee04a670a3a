/*
 * Forwards windowClosing events to the stored frame's formWindowClosing; all other window events
 * keep WindowAdapter's empty defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener7 extends WindowAdapter {

	private ApplyFrame window;

	WindowCloseListener7(ApplyFrame window) {
		this.window = window;
	}

	@Override
	public final void windowClosing(WindowEvent e) {
		window.formWindowClosing(e);
	}
	
}
