/*
 * Back button: reloads the company list frame, restores the hof files through MapManager and hides
 * this window.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.loader.MapManager;

final class BackButtonListener implements ActionListener {
	
	private ApplicationWindow frame;
	
	BackButtonListener(final ApplicationWindow source) {
		frame = source;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		ApplyFrame.getInstance().reload();
		MapManager.getInstance().restoreHofs();
		frame.setVisible(false);
	}
}
