/*
 * Runs on the background thread that refreshTexts starts. It asks DriverSetupFrame to refresh the
 * start points for the window and preselects the entry matching the team's start stop. It then
 * loads the hof files, stores them on the current business and queues HofListUpdater on the event
 * thread. Each of the three steps has its own error dialog, so a failure in one does not stop the
 * next.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import advanced.omnibus.driver.DriverUtils;
import app.loader.MapManager;
import app.loader.ScenarioFile;
import app.text.LocalizedStrings;
import app.GameState;
import formulare.DriverSetupFrame;

final class StartPointLoader implements Runnable {
	final ApplicationWindow frame;
	
	StartPointLoader(final ApplicationWindow source) {
		frame = source;
	}
	
	@Override
	public final void run() {
		try {
			DriverSetupFrame.getInstance().refreshStartPoints(ApplicationWindow.instance);
		} catch (Exception ex) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Laden der Startpunkte!");
		}
		try {
			boolean set = false;
			// An exact name match comes first; the last matching index wins, since the loop does
			// not break.
			for (int i = 0; i < frame.startPointModel.getSize(); i++) {
				if (LocalizedStrings.namesMatch(
						GameState.getCurrentTeam().getStartStop(), frame.startPointModel.getElementAt(i).toString())) {
					frame.startPointComboBox.setSelectedIndex(i);
					set = true;
				}
			}
			if (!set) {
				for (int i = 0; i < frame.startPointModel.getSize(); i++) {
					String orig = GameState.getCurrentTeam().getStartStop();
					String comp = frame.startPointModel.getElementAt(i).toString();
					// The fallback accepts either string containing the other, e.g. the stop "Main
					// Station North" matches the entry "Main Station".
					if (orig.contains(comp) || comp.contains(orig)) {
						frame.startPointComboBox.setSelectedIndex(i);
						set = true;
					}
				}
			}
			if (!set) {
				// No match clears the selection, which makes AcceptButtonListener ask for a start
				// point.
				frame.startPointComboBox.setSelectedIndex(-1);
			}
		} catch (Exception ex) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Ermitteln des passenden Startpunkts!");
		}
		try {
			MapManager.getInstance();
			ArrayList<ScenarioFile> list = MapManager.getHofs();
			GameState.getCurrentBusiness().setHofFiles(list);
			// The list is handed over on the event thread, because HofListUpdater changes Swing
			// models.
			SwingUtilities.invokeLater(new HofListUpdater(this, list));
		} catch (Exception ex) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), "Fehler beim Laden der Hof-Dateien!");
		}
	}
}
