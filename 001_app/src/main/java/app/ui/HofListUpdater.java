/*
 * Runs on the event thread after StartPointLoader has collected the hof files; it refills the
 * window's hof list and preselects an entry. A file that GameState already names is selected
 * through DriverUtils. Otherwise an entry whose hof title matches the business region by name is
 * chosen, and if none is chosen, one whose title the region contains. Any failure while selecting
 * is swallowed, which leaves the list filled but possibly unselected.
 */
package app.ui;

import java.util.ArrayList;

import app.loader.MapManager;
import app.loader.ScenarioFile;
import app.text.LocalizedStrings;
import advanced.omnibus.driver.DriverUtils;
import app.GameState;

final class HofListUpdater implements Runnable {
	private StartPointLoader loader;
	private ArrayList hofFiles;
	
	HofListUpdater(final StartPointLoader caller, final ArrayList files) {
		loader = caller;
		hofFiles = files;
	}
	
	@Override
	public final void run() {
		loader.frame.hofFileModel.removeAllElements();
        for (ScenarioFile hofFile : (ArrayList<ScenarioFile>) hofFiles) {
            // Entries read "title (file name)"; a repeated string is added only once.
            if (loader.frame.hofFileModel.getIndexOf(hofFile.getTitle() + " (" + hofFile.getFileName() + ")") < 0) {
                loader.frame.hofFileModel.addElement(hofFile.getTitle() + " (" + hofFile.getFileName() + ")");
            }
        }

        try {
            if (GameState.getHofFile() != null) {
                DriverUtils.selectHofFile(loader.frame.hofComboBox, GameState.getHofFile());
            } else {
                // The loop does not stop at a match, so the last matching entry stays selected.
                for (int i = 0; i < loader.frame.hofFileModel.getSize(); i++) {
                    if (LocalizedStrings.namesMatch(
                    		GameState.getCurrentBusiness().getRegion(),
                    		MapManager.getInstance().findHof(loader.frame.hofFileModel.getElementAt(
                    				i).toString()).getTitle())) {
                        loader.frame.hofComboBox.setSelectedIndex(i);
                    }
                }
                // Index 0 also counts as unmatched here, so a match on the first entry is tried
                // again by the containment test, which likewise keeps the last hit.
                if (loader.frame.hofComboBox.getSelectedIndex() <= 0) {
                	for (int i = 0; i < loader.frame.hofFileModel.getSize(); i++) {
                        if (GameState.getCurrentBusiness().getRegion()
                        		.contains(MapManager.getInstance().findHof(
                        				loader.frame.hofFileModel.getElementAt(i).toString()).getTitle())) {
                            loader.frame.hofComboBox.setSelectedIndex(i);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // hof refresh failed
        }
	}
}
