/*
 * Runs on the Swing event thread. It fills the hof combo box with "title (file name)" entries,
 * skipping duplicates, and then picks a default. The default is the hof file remembered in
 * GameState if there is one. Otherwise it is the entry whose title matches the business name, and
 * failing that, an entry whose title is contained in that name.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.loader.MapManager;
import app.loader.ScenarioFile;
import app.text.LocalizedStrings;

final class FarmFileListUpdater implements Runnable {

	private StartPointLoader2 loader;
	private ArrayList farmFiles;

	FarmFileListUpdater(StartPointLoader2 loader, ArrayList farmFiles) {
		this.loader = loader;
		this.farmFiles = farmFiles;
	}

	public final void run() {
		this.loader.frame.farmFileModel.removeAllElements();
		for (Iterator iterator = this.farmFiles.iterator(); iterator.hasNext();) {
			ScenarioFile file;
			if ((this.loader.frame.farmFileModel.getIndexOf((file = (ScenarioFile) iterator.next()).getTitle() + " (" + file.getFileName() + ")")) < 0) {
				this.loader.frame.farmFileModel.addElement(file.getTitle() + " (" + file.getFileName() + ")");
			}
		}
		// Exceptions anywhere in the selection below are swallowed, leaving whatever index was set
		// before the failure.
		try {
			if (GameState.getHofFile() != null) {
				DriverUtils.selectHofFile(this.loader.frame.farmFileBox, GameState.getHofFile());
			} else {
				// There is no break, so later matches overwrite earlier ones and the last matching
				// entry wins.
				for (int i = 0; i < this.loader.frame.farmFileModel.getSize(); i++) {
					if (LocalizedStrings.namesMatch(GameState.getCurrentBusiness().getName(), MapManager.getInstance().findHof(this.loader.frame.farmFileModel.getElementAt(i).toString()).getTitle())) {
						this.loader.frame.farmFileBox.setSelectedIndex(i);
					}
				}
				// An index of 0 counts as not found, just like -1, so a match on the first entry
				// is searched again by containment.
				if (this.loader.frame.farmFileBox.getSelectedIndex() <= 0) {
					for (int i = 0; i < this.loader.frame.farmFileModel.getSize(); i++) {
						if (GameState.getCurrentBusiness().getName().contains(MapManager.getInstance().findHof(this.loader.frame.farmFileModel.getElementAt(i).toString()).getTitle())) {
							this.loader.frame.farmFileBox.setSelectedIndex(i);
						}
					}
				}
			}
		} catch (Exception localException) {
		}
	}
}
