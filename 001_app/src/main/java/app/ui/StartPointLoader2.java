/*
 * Runs on a worker thread started by StartWindow.refreshTexts, in three stages. First it refreshes
 * the start points on the event thread and waits. Then it selects the entry matching the team's
 * start stop, and last it stores the hof files in the business and hands them to
 * FarmFileListUpdater. Each stage catches its own errors with a dialog, so later stages still run
 * and ButtonEnabler is queued after a failure too.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.AppLogger;
import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.loader.MapManager;
import app.text.LocalizedStrings;
import formulare.DriverSetupFrame;

final class StartPointLoader2 implements Runnable {

	final StartWindow frame;

	StartPointLoader2(StartWindow frame) {
		this.frame = frame;
	}

	@Override
	public final void run() {
		AppLogger.getMainLog().log("Startpunkte laden");
		try {
			// invokeAndWait blocks until the refresh is done, so the matching below reads a filled
			// startPointModel.
			SwingUtilities.invokeAndWait(new Runnable() {
				@Override
				public void run() {
					DriverSetupFrame
							.getInstance().refreshStartPoints(StartWindow.instance);
				}
			});
		} catch (Exception localException3) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Laden der Startpunkte!");
		}

		try {
			boolean gefunden = false;
			int sel = -1;
			AppLogger.getMainLog().log("Finde den passenden Startpunkt");

			// Exact name match first; without a break the last matching index wins.
			for (int i = 0; i < this.frame.startPointModel.getSize(); i++) {

				if (LocalizedStrings.namesMatch(GameState.getCurrentTeam().getStartStop(), this.frame.startPointModel.getElementAt(i).toString())) {

					sel = i;
					gefunden = true;
					AppLogger.getMainLog().log("Passender Startpunkt");
				}
			}

			if (!gefunden) {
				AppLogger.getMainLog().log("Kein passender Startpunkt gefunden -> rate den richtigen Startpunkt");

				for (int i = 0; i < this.frame.startPointModel.getSize(); i++) {
					String team = GameState.getCurrentTeam()
							.getStartStop();
					String start = this.frame.startPointModel.getElementAt(i).toString();
					// As a fallback, either name containing the other counts, and again the last
					// match wins. If neither pass matches, -1 clears the selection.
					if ((team.contains(start)) || (start.contains(team))) {
						sel = i;
						gefunden = true;
					}
				}
			}
			if (!gefunden) {
				sel = -1;
			}
			final int selIndex = sel;
			// The selection is set on the event thread because Swing components must be changed
			// there.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					frame.startPointBox.setSelectedIndex(selIndex);
				}
			});
		} catch (Exception localException1) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Ermitteln des passenden Startpunkts!");
		}
		AppLogger.getMainLog().log("Hof-Dateien laden");
		try {
			ArrayList localArrayList = MapManager.getInstance().getHofs();
			GameState.getCurrentBusiness().setHofFiles(localArrayList);
			SwingUtilities.invokeLater(new FarmFileListUpdater(this, localArrayList));
		} catch (Exception localException2) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Laden der Hof-Dateien!");
		}
		// Queued after FarmFileListUpdater, so on the event thread it runs after the hof list is
		// filled.
		SwingUtilities.invokeLater(new ButtonEnabler(this));
	}
}
