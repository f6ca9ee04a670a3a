/*
 * Requests the list of companies open for application for the current session on all maps and
 * passes it to ApplyFrame.fillTable; a network failure shows the no-connection message and
 * fillTable is not called.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class CompanyApplyTask implements Runnable {
	
	private ApplyFrame window;

	CompanyApplyTask(ApplyFrame window) {
		this.window = window;
	}

	@Override
	public final void run() {
		try {
			ArrayList column = 
				WebApiClient.postApiList("anfordern.php", "a=bewerbungBeiBetrieben&id=" 
						+ GameState.getSessionId() + "&map=alle", true);
			window.fillTable(column);
		} catch (IOException ex) {
			DriverUtils.showNoConnectionMessage();
		}
	}
}
