/*
 * Runs while the window manager closes the setup window and calls reloadAddons on MainFrame3, the
 * same first step as the back button.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the setup window reopens the MainFrame3 window.
 */
final class WindowCloseListener3 extends WindowAdapter {
	@SuppressWarnings("unused")
	private DriverSetupFrame owner;
	
	WindowCloseListener3(final DriverSetupFrame owner) {
		this.owner = owner;
	}
	
	
	
	public final void windowClosing(final WindowEvent event) {
		MainFrame3.getInstance().reloadAddons();
	}
}
