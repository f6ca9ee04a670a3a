/*
 * Handles the back button of the setup window: reloads MainFrame3's addons, calls MapManager's
 * restoreHofs, then hides the setup window.
 */
package formulare;

import app.loader.MapManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BackListener implements ActionListener {
	private DriverSetupFrame owner;
	
	BackListener(final DriverSetupFrame owner) {this.owner = owner;}
	
	
	public final void actionPerformed(ActionEvent event) {
		MainFrame3.getInstance().reloadAddons();
		MapManager.getInstance().restoreHofs();
		this.owner.setVisible(false);
	}
}
