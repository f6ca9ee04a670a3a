/*
 * Each toggle of the windowed-mode checkbox is stored as the Settings debug mode and saved at
 * once; refreshTexts reads it back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.Settings;

final class WindowedModeListener implements ActionListener {
	
	private ApplicationWindow frame;
	
	WindowedModeListener(final ApplicationWindow source) {
		frame = source;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		Settings.setDebugMode(frame.windowedModeCheckBox.isSelected());
		Settings.save();
	}
}
