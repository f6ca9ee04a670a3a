/*
 * Polls the game directory once a second on a background thread for request files and acts on
 * them. A finish request is read and deleted. If a shift has been accepted and at least a minute
 * has passed since lastFinishTime, the request is passed to the rating window. A minimap request
 * is deleted and toggles the minimap window. ensureStarted starts the thread only on its first
 * call.
 */
package app;

import app.ui.MinimapWindow;

import java.util.ArrayList;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.text.LocalizedStrings;
import formulare.RatingWindow;

public final class RequestWatcher extends Thread {
	
	private static RequestWatcher instance = null;
	/**
	 * If the finish request cannot be used, the rating comment becomes ratio minus 0.01, which is
	 * 0.49 with the default.
	 */
	public static double ratio = 0.5;
	public static long lastFinishTime = System.currentTimeMillis();
	
	public static void ensureStarted() {
		if (instance == null) {
			instance = new RequestWatcher();
			instance.start();
		}
	}
	
	@Override
	public final void run() {
		lastFinishTime = System.currentTimeMillis();
		
		do {
			try {
				if (DriverUtils.fileExists(Settings.getGamePath() + "abschliessen.anfrage")) {
					AppLogger.getMainLog().log("Fahrt abschließen - Beginn");
					ArrayList<String> adat = DriverUtils.readLines(Settings.getGamePath() + "abschliessen.anfrage");
					// Deleted right after reading, so the same request is handled only once.
					DriverUtils.deleteFile(Settings.getGamePath() + "abschliessen.anfrage");
					if (GameState.getShiftNumber() < 0) {
						DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
								Settings.getLanguage().equals("deu") ? "Die Fahrt kann nicht abgeschlossen werden, da du noch keine Tour angenommen hast!"
										: "You can not finish the tour because you have not accepted a tour yet!");
						// continue goes to the loop condition, so this pass skips the minimap
						// check and the one-second pause.
						continue;
					}
					final long last = System.currentTimeMillis() - lastFinishTime;
					
					// 60000 ms is one minute; a request 45 s after lastFinishTime is refused with
					// an error dialog.
					if (last >= 60000) {
						AppLogger.getMainLog().log("Fahrt abschließen - Tank und unverschuldete Unfälle ermitteln");
						try {
							// The first line is the comment and the optional second line the stage
							// number; a missing line or unparsable number falls back to the
							// ratio-based comment.
							RatingWindow.getInstance().setComment(adat.get(0));
							if (adat.size() > 1) {
								RatingWindow.getInstance().setStage(Integer.parseInt(adat.get(1)));
							}
						} catch (Exception e) {
							RatingWindow.getInstance().setComment(String.valueOf(ratio - 0.01d));
						}
						AppLogger.getMainLog().log("Fahrt abschließen - Prüfen ob die Fahrt korrekt abgeschlossen wurde");
						RatingWindow.getInstance().loadResults();
					} else {
						DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getTourTerminationMessage(String.valueOf((300000l - last) / 60000l)));
						AppLogger.getMainLog().log("Fahrt wurde in den letzten 60 Sekunden schon abgeschlossen.");
					}
				}
			} catch (Exception e) {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), e.getLocalizedMessage());
			}
			
			// Each request block catches its own exceptions, so a failure shows a dialog without
			// stopping the thread or the other check.
			try {
				if (DriverUtils.fileExists(Settings.getGamePath() + "minimap.anfrage")) {
					DriverUtils.deleteFile(Settings.getGamePath() + "minimap.anfrage");
					// The minimap toggles only in stage 6; any other stage gets a hint dialog.
					if (GameState.getStage() == 6) {
						MinimapWindow.getInstance().setVisible(!MinimapWindow.getInstance().isVisible());
					} else {
						DriverUtils.showInfoDialog(LocalizedStrings.hintLabel(), LocalizedStrings.getMinimapMultiplayerOnlyMessage());
					}
				}
			} catch (Exception e) {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), e.getLocalizedMessage());
			}
			
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				//Ignoriere
			}
		} while (true);
	}
}
