/*
 * Submits the window's points to the career ranking: it first calls orderSpecialOffer, logs that,
 * then posts the session id and points to aktion.php and logs the result, reading points from the
 * form only when run executes.
 */
package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;

import app.GameState;
import app.text.LocalizedStrings;

/**
 * Implementierung des Runnables zur Eintragung der Punkte in die Rangliste
 */

final class KarriereScoreSubmitter implements Runnable {
	
	private RatingWindow form;
	
	KarriereScoreSubmitter(RatingWindow f) {
		form = f;
	}
	
	@Override
	public final void run() {
		
		// One try covers both calls, so if orderSpecialOffer throws, the points are never posted
		// and only the error dialog appears.
		try {
				
			WebApiClient.orderSpecialOffer();
			
			AppLogger.getMainLog().log("Punkte in die Rangliste eintragen - Sonderaktion durchgeführt");
			
			// Übermitteln der Punkte
			WebApiClient.postApi("aktion.php", "a=punkteKarriere&id=" + GameState.getSessionId() + "&punkte=" + String.valueOf(form.points), true, true);
			
			AppLogger.getMainLog().log("Punkte in die Rangliste eingetragen");
			
		} catch (Exception e) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noDatabaseConnectionMessage());
		}
		
	}
	
}
