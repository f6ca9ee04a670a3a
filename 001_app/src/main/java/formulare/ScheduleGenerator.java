package formulare;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.loader.MapSchedule;
import app.text.LocalizedStrings;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Erstellt die Schichtpläne
 */
final class ScheduleGenerator implements Runnable {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * Wert, der an die Erstellung der Schichtpläne übergeben wird
	 */
	private int repeating;
	
	/**
	 * Konstruktor
	 */
	ScheduleGenerator(SetupFrame frm, int repeating) {
		this.frm = frm;
		this.repeating = repeating;
	}

	@Override
	public final void run() {
		// Form and next button stay disabled until generation ends; an exception outside the catch
		// blocks skips re-enabling them.
		this.frm.setEnabled(false);
		this.frm.nextButton.setEnabled(false);
		this.frm.nextButton.setText(LocalizedStrings.loadingText());
		// verwirft alte Schichtpläne
		SchedulesFrame.getInstance().getSchedules().clear();
		AppLogger.getMainLog().log("Erstelle x Schichtpl\u00e4ne");
		// Up to three maps: each map gets its full countPlans quota. More maps: ten plans on
		// randomly chosen maps.
		if (this.frm.getSelectedMaps().size() <= 3) {
			// zählt die Gesamtzahl der zu erstellenden Schichtpläne
			int limitCount = 0;
			for (MapSchedule item : this.frm.getSelectedMaps()) {
				limitCount += SetupFrame.tripsPerMap(this.frm, item);
			}
			// The bar starts at 1, so the maximum is total plus one; quotas 2 and 3 give maximum
			// 6, reached after five steps.
			this.frm.progressBar.setMaximum(limitCount+1);
			this.frm.progressBar.setValue(1);
			for (MapSchedule mapItem : this.frm.getSelectedMaps()) {
				AppLogger.getMainLog().log("Karte: " + mapItem.getName());
				// wendet die Chronologie für das aktuelle Datum an
				mapItem.refreshRoutes(GameState.getDate());
				AppLogger.getMainLog().log("Chronologie angewendet.");
				// Anzahl der Schichtpläne für diese Karte
				final int limit = SetupFrame.tripsPerMap(this.frm, mapItem);
				AppLogger.getMainLog().log("Limit f\u00fcr Schichtpl\u00e4ne: " + limit);
				// erstellt neue Schichtpläne
				final ArrayList<String> ids = new ArrayList<>();
				// The same ids list goes into every buildItinerary call for this map, so later
				// plans see the IDs of earlier ones.
				for (int counter = 0; counter < limit; counter++) {
					AppLogger.getMainLog().log("Generiere Schichtplan "+String.valueOf(counter+1));
					LocalizedStrings result = null;
					// A null result adds nothing to the cache but still advances the progress bar.
					if ((result = mapItem.buildItinerary(this.repeating, ids, true)) != null) {
						try {
							// merkt sich die ID des erstellten Plans
							ids.add(result.getCompany2().getLine().getName());
							// legt den Plan im Zwischenspeicher ab
							SchedulesFrame.getInstance().getSchedules().add(result);
						}
						// protokolliert die Fehlerstelle und bricht für diese Karte ab
						catch (Exception ex) {
							AppLogger.getMainLog().log(ex.getStackTrace()[0].getFileName()
									+ "#"
									+ ex.getStackTrace()[0].getLineNumber());
							// The bar then stays short of its maximum by this map's skipped plans;
							// the remaining maps still run.
							counter = limit;
						}
					}
					this.frm.progressBar.setValue(this.frm.progressBar.getValue()+1);
				}
			}
		}
		// mehr als 3 Karten: Pläne für zufällig gewählte Karten
		else {
			AppLogger.getMainLog().log("Es wurden mehr als 3 verschiedene Karten ausgew\u00e4hlt");
			// 10 Pläne
			this.frm.progressBar.setMaximum(11);
			this.frm.progressBar.setValue(1);
			final HashMap<MapSchedule, ArrayList<String>> idsPerMap = new HashMap<>();
			for (int counter = 0; counter < 10; counter++) {
				// zufällig
				final MapSchedule mapItem = this.frm.getSelectedMaps().get(
						DriverUtils.randomInRange(0, this.frm.getSelectedMaps().size()-1));
				// One list per map, so later plans on the same map see the IDs of earlier ones.
				ArrayList<String> ids = idsPerMap.get(mapItem);
				if (ids == null) {
					ids = new ArrayList<>();
					idsPerMap.put(mapItem, ids);
				}
				AppLogger.getMainLog().log("Generiere Schichtplan "+String.valueOf(counter+1));
				LocalizedStrings result = null;
				if ((result = mapItem.buildItinerary(this.repeating, ids, true)) != null) {
					try {
						// merkt sich die ID des erstellten Plans
						ids.add(result.getCompany2().getLine().getName());
						// legt den Plan im Zwischenspeicher ab
						SchedulesFrame.getInstance().getSchedules().add(result);
					}
					// protokolliert die Fehlerstelle
					catch (Exception ex) {
						AppLogger.getMainLog().log(ex.getStackTrace()[0].getFileName()
								+ "#"
								+ ex.getStackTrace()[0].getLineNumber());
					}
				}
				this.frm.progressBar.setValue(this.frm.progressBar.getValue()+1);
			}
		}
		this.frm.nextButton.setText(LocalizedStrings.next());
		this.frm.nextButton.setEnabled(true);
		this.frm.setEnabled(true);
		AppLogger.getMainLog().log("Schichtpl\u00e4ne erstellen abgeschlossen");
		// testen ob Pläne da sind
		if (SchedulesFrame.getInstance().getSchedules().size() > 0) {
			// Formular öffnen
			AppLogger.getMainLog().log("\u00d6ffne n\u00e4chstes Formular");
			SchedulesFrame.getInstance().reloadSchedules();
			this.frm.setVisible(false);
		}
		else {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.noScheduleMessage());
		}
	}	
}
