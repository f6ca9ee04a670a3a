/*
 * Posts a release request for the current bus to the web API, on its own thread when the start
 * window closes. A failed connection only shows a message.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;

final class BusReleaseTask implements Runnable {

	BusReleaseTask(StartWindow frame) {
	}

	@Override
	public final void run() {
		try {
			WebApiClient.postApiText("aktion.php", "a=busFreigeben&busid=" + GameState.getStatusCode(), true);
		} catch (IOException e) {
			DriverUtils.showNoConnectionMessage();
		}
	}
}
