/*
 * Saves the window-mode check box as the debug-mode setting on each toggle; refreshTexts reads
 * that setting back.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.Settings;

final class WindowModeListener implements ActionListener {

	private StartWindow frame;

	WindowModeListener(StartWindow frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		Settings.setDebugMode(this.frame.windowModeCheckBox
				.isSelected()); Settings.save();
	}
}
