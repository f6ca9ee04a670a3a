/*
 * Runs an application to the selected company as a chain of checks, each of which ends with an
 * error dialog when it fails: a free place, loadCompanies, and checkFunds. After these, it resets
 * the game date and asks the web API for the exam trip of the stored branch. It parses that text
 * into company, map and trip names, or uses "zufall" when there is none. It then loads that map
 * and trip and prepares the exam, falling back to a random trip when the set trip cannot be
 * loaded. The progress bar advances after several stages.
 */
package app.ui;

import java.io.IOException;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.loader.MapSchedule;
import app.loader.Trip;
import app.text.LocalizedStrings;

final class StartApplicationTask implements Runnable {

	private ApplyFrame window;

	StartApplicationTask(ApplyFrame window) {
		this.window = window;
	}

	@Override
	public final void run() {
		try {
			AppLogger.getMainLog().log("Prüfe ob Platz noch frei ist");
			if (window.isSelectedCompanyAvailable()) {
				window.progressBar.setValue(window.progressBar.getValue() + 1);

				AppLogger.getMainLog().log("Prüfen ob notwendige Addons installiert sind");
				if (window.loadCompanies()) {
				
					AppLogger.getMainLog().log("Prüfen ob Genug Geld vorhanden oder noch bei keinem Betrieb");
					if (ApplyFrame.checkFunds()) {
						window.progressBar.setValue(window.progressBar.getValue() + 1);
			
						// reset start date first
						try {
							
							GameState.resetStartDateLocal();
							GameState.setDate(GameState.getStartDate());
							window.progressBar.setValue(window.progressBar.getValue() + 1);
				
							// The start date is checked only after it has been copied into the
							// current date; when it is null the task stops with no dialog.
							if (GameState.getStartDate() == null) {
								return;
							}
					
							// Clearing the current business and team lets the later null checks
							// tell whether chooseRandomTrip actually picked a trip; a selection
							// left over from before would otherwise pass them.
							GameState.setCurrentBusiness((MapSchedule)null);
							GameState.setCurrentTeam((Trip)null);
							
						    // Index 1 of the answer holds the exam trip as text; the branch id is
						    // the one BusInfoLoader stored when the company details were shown.
						    String trip = (String)WebApiClient.postApiList("anfordern.php", 
						    		"a=pruefungsfahrt&betriebid=" + GameState.getBranchId(), false).get(1);
						    
						    
						    window.progressBar.setValue(window.progressBar.getValue() + 1);
						    AppLogger.getMainLog().log("Bewerbungstrip ermitteln");
						    // An empty trip text means there is no set exam trip, so "zufall" is
						    // stored as the marker that later leads to a random trip.
						    if (trip.isEmpty()) {
						    	window.companyName = "zufall";
						    	window.tripName = "zufall";
						    } else {

							    // Daraus CompanyName und TripName ermitteln
						    	try {
									// If the labels were "Map", "Line" and "Trip" and the
									// separator ": ", the text "Map: A\nLine: B\nTrip: C" would
									// give companyName "A", mapName "B" and tripName "C". mapName
									// is taken from "Line: " up to one character before "Trip: ",
									// which drops the newline between them.
									window.companyName = trip.substring(0, trip.indexOf("\n"));
									window.companyName = window.companyName.replace(LocalizedStrings.mapLabel() + LocalizedStrings.labelSeparator(), "");
									window.mapName = trip.substring(trip.indexOf(LocalizedStrings.lineLabel() 
											+ LocalizedStrings.labelSeparator()), trip.indexOf(LocalizedStrings.tripLabel() + LocalizedStrings.labelSeparator()) - 1);
									window.mapName = window.mapName.replace(LocalizedStrings.lineLabel() 
											+ LocalizedStrings.labelSeparator(), "");
									window.tripName = trip.substring(trip.indexOf(LocalizedStrings.tripLabel()
											+ LocalizedStrings.labelSeparator()));
									window.tripName = window.tripName.replace(LocalizedStrings.tripLabel() 
											+ LocalizedStrings.labelSeparator(), "");
				
									// Ev. Newline-Zeichen entfernen
									if (window.companyName.endsWith("\n")) window.companyName = window.companyName.substring(0, window.companyName.length() - 1);
									if (window.mapName.endsWith("\n")) window.mapName  = window.mapName.substring(0, window.mapName.length() - 1);
									if (window.tripName.endsWith("\n")) window.tripName = window.tripName.substring(0, window.tripName.length() - 1);

						    	} catch (Exception ex) {
						    		// Any parse failure, such as a missing newline or label making
						    		// indexOf return -1 so that substring throws, is logged and
						    		// falls back to the "zufall" marker.
						    		AppLogger.getMainLog().log(ex.getLocalizedMessage());
						    		window.companyName = "zufall";
						    		window.tripName = "zufall";
						    	}
						    }
						} catch (IOException ex) {
							// Without a connection the task stops here; the dialog is the only
							// feedback apart from the finished progress bar.
							DriverUtils.showNoConnectionMessage();
							return;
						}
					    AppLogger.getMainLog().log("Bewerbungstrip ermittelt");
					    
					    try {
					    	// A named company first needs its map loaded by loadSelectedMap; the
					    	// error dialog shows companyName as the map the player must install
					    	// and keep off the ignore list.
					    	if (!window.companyName.equals("zufall")) {
					    		AppLogger.getMainLog().log("Notwendige Map für Prüfungsfahrt installiert?");
					    		if (!window.loadSelectedMap()) {
					    			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
					    					(Settings.getLanguage().equals("deu") ? "Für die Bewerbungsfahrt benötigst du folgende Map" :
					    						(Settings.getLanguage().equals("cz") ? "Pro testovací jízdu potřebuješ následující mapy:" :
					    						"For the driving test, you need the following map:"))
					    					+ LocalizedStrings.labelSeparator() 
					    					+ "\n" 
					    					+ window.companyName
					    					+ (Settings.getLanguage().equals("deu") ? "\n\nDie Map darf auch nicht auf deiner persönlichen Ignore-List in den Einstellungen sein!" :
					    						(Settings.getLanguage().equals("cz") ? "\n\nMapa může být také v tém personálním seznamu ignorovaných map v nastavení!":
					    						"\n\nThe map may also not be on your personal Ignore-List in the settings!"))
					    			);
					    			return;
					    		} else {
					    			AppLogger.getMainLog().log("Prüfungstrip fährt heute?");
						    		// When the set trip loads, the exam is prepared from it.
						    		// Otherwise a random trip is chosen, and the exam is prepared
						    		// only if that choice set both the current business and the
						    		// current team.
						    		if (window.loadSelectedTrip()) {
						    			window.progressBar.setValue(window.progressBar.getValue() + 1);
						    			window.prepareExam();
						    			return;
						    		} else {
						    			AppLogger.getMainLog().log("Zufällige Map auswählen 1");
						    			window.chooseRandomTrip();
										if (GameState.getCurrentBusiness() != null
												&& GameState.getCurrentTeam() != null) {
											window.prepareExam();
										}
								    	return;
						    		}
						    	}
					    	} else {
					    		AppLogger.getMainLog().log("Zufällige Map auswählen 2");
					    		window.chooseRandomTrip();
								window.progressBar.setValue(window.progressBar.getValue() + 1);
								// If chooseRandomTrip leaves either value null, the task ends with
								// no exam and no dialog.
								if (GameState.getCurrentBusiness() != null && GameState.getCurrentTeam() != null) {
									window.prepareExam();
								}
					    		return;
					    	}
					    } catch (Exception ex) {
				    		// Failures while loading the map or trip, or while preparing the exam,
				    		// are reported here as an unknown trip and do not reach the outer
				    		// handler.
				    		AppLogger.getMainLog().log(ex.getLocalizedMessage());
					    	DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Unknown trip!");   
					    }
				    } else {
				    	DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),LocalizedStrings.notEnoughMoney());
					}
				} else {
					DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),LocalizedStrings.getCompanyRequirementsMessage());
				}
			} else {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), 
						(Settings.getLanguage().equals("deu") ? "Dieser Betrieb hat die maximale Anzahl an Mitarbeitern erreicht und kann vorerst keine weiteren Bewerber annehmen." :
							(Settings.getLanguage().equals("cz") ? "Tato společnost dosáhla maximálního počtu zaměstnanců a nepřijímá žádné další kandidáty." :
							"This company has reached the maximum number of employees at the moment and can not accept any more candidates."))
				);
			}
	    } catch (Exception ex) {
			// Any other exception, including one thrown by the availability, loadCompanies or
			// funds checks, is logged and shown as an unknown error.
			AppLogger.getMainLog().log(ex.getLocalizedMessage());
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),"Unknown error!"); 
		} finally {
			// These run on every exit path, including the early returns, so the button comes back
			// and the bar always ends full.
			window.applyButton.setEnabled(true);
			window.progressBar.setValue(window.progressBar.getMaximum());
		}
	}
	
}
