/*
 * Saves the windowed checkbox state as the debug-mode setting on each toggle; open later reads it
 * back into the box.
 */
package formulare;

import app.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WindowedModeListener implements ActionListener {
	private DriverSetupFrame owner;
	
	WindowedModeListener(final DriverSetupFrame owner) {this.owner = owner;}
	
	
	public final void actionPerformed(final ActionEvent event) {
		Settings.setDebugMode(this.owner.windowedCheckBox.isSelected());
		Settings.save();
	}
}
