package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.loader.MapManager;

/**
 * Closing the window has the same effect as the back button: the company list (ApplyFrame) opens again and the hof
 * files are restored.
 */
final class WindowCloseListener3 extends WindowAdapter {
	
	private ApplicationWindow frame;
	
	WindowCloseListener3(final ApplicationWindow sender) {
		super();
		frame = sender;
	}

	@Override
	public final void windowClosing(WindowEvent evt) {
		ApplyFrame.getInstance().reload();
		MapManager.getInstance().restoreHofs();
	}
}
