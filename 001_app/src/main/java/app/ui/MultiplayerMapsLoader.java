/*
 * Clears the frame's table rows, then refills the map combo box with an "all maps" entry followed
 * by the map names from the web API, sorted by Collections.sort. On a network failure the combo
 * box keeps its previous items, since removeAllItems has not run yet.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.text.LocalizedStrings;

final class MultiplayerMapsLoader implements Runnable {
	
	private ApplyFrame window;

	MultiplayerMapsLoader(ApplyFrame window) {
		this.window = window;
	}

	@Override
	public final void run() {
		try {

			// Reset
			window.tableModel.setRowCount(0);

			ArrayList column = WebApiClient.postApiList("anfordern.php", "a=multiplayerMaps", false); 
			Collections.sort(column);
			
			window.mapCombo.removeAllItems();
		    window.mapCombo.addItem(LocalizedStrings.getAllMapsLabel());
			
		    for (int ii=0; ii<column.size(); ii++) {
		    	window.mapCombo.addItem(column.get(ii));
		    }
		} catch (IOException ex) {
			DriverUtils.showNoConnectionMessage();
		}
	}
	
}
