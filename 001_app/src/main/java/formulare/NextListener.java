/*
 * Handles the Next button of the setup window by turning its selections into game state. It reads
 * the owner's models, lists and fields by index, so each combo's order must match the list it
 * indexes. Besides GameState and Settings, it writes auftragText.txt, updates hofRepaint.cfg and
 * may edit the AI vehicle files named in the map's ailists.cfg.
 */
package formulare;

import advanced.omnibus.driver.DriverUtils;
import app.loader.Entry;
import app.loader.MapManager;
import app.loader.TextPair;
import vehicles.VehicleItem;
import app.text.LocalizedStrings;
import app.GameState;
import app.GameTime;
import app.Settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checks the hof file, then the start point, then the plate format. Each failure shows an info
 * dialog and stops. On success it fills GameState and Settings, saves the config files and opens
 * LoadingFrame2.
 */
final class NextListener implements ActionListener {
	private DriverSetupFrame owner;
	
	NextListener(final DriverSetupFrame owner) {this.owner = owner;}
	
	public final void actionPerformed(final ActionEvent event) {
		String hofFileName = this.owner.hofFileModel.getElementAt(this.owner.hofFileCombo.getSelectedIndex()).toString();
		
		if (hofFileName.length() > 0) {
			// A plan set by HofBrowseListener is kept; only when none is set is the hof looked up
			// by its name.
			if (GameState.getCurrentPlan() == null) {
				GameState.setCurrentPlan(MapManager.getInstance().findHof(hofFileName));
			}
			if (this.owner.startPointCombo.getSelectedIndex() >= 0) {
				GameState.setCurrentSchedule((Entry)this.owner.startPoints.get(this.owner.startPointCombo.getSelectedIndex()));
				// Index 0 picks at random, index 1 means none, from index 2 on the list entries follow
				int repaintIndex;
				VehicleItem repaintItem;
				// Example: repaint combo index 4 gives setCounter(2), the third repaintList
				// position, while a random pick stores the chosen item's getItemId.
				if (this.owner.repaintCombo.getSelectedIndex( ) <= 0) {
					if (this.owner.repaintList.size() > 0) {
						System.out.println("1");
						repaintIndex = DriverUtils.randomInRange(0, this.owner.repaintList.size() - 1);
						repaintItem = (VehicleItem)this.owner.repaintList.get(repaintIndex);
						int repaintId = repaintItem.getItemId();
						GameState.setCounter(repaintId);
					} else {
						System.out.println("2");
						GameState.setCounter(-1);
					}
				} else if (this.owner.repaintCombo.getSelectedIndex() < 2) {
					GameState.setCounter(-1);
					System.out.println("3");
				} else {
					System.out.println("4");
					GameState.setCounter(this.owner.repaintCombo.getSelectedIndex() - 2);
				}
				// Same index scheme as repaint: 0 picks a random weatherList entry, 1 sets no
				// view, and index n from 2 on takes entry n - 2.
				if (this.owner.weatherCombo.getSelectedIndex() <= 0) {
					if (this.owner.weatherList.size() > 0) {
						GameState.setCurrentView((TextPair)this.owner.weatherList.get(DriverUtils.randomInRange(0, this.owner.weatherList.size() - 1)));
					} else {
						GameState.setCurrentView(null);
					}
				} else if (this.owner.weatherCombo.getSelectedIndex() < 2) {
					GameState.setCurrentView(null);
				} else {
					GameState.setCurrentView((TextPair)this.owner.weatherList.get(this.owner.weatherCombo.getSelectedIndex() - 2));
				}
				
				GameTime realT = GameState.getCurrentTeam().getStartTime();
				// The spinner's minutes become milliseconds: 10 minutes subtract 600000 ms from
				// the team's start time to give the deadline. If isBefore reports the start as
				// earlier than this result, the date is set one day back.
				GameTime otherT = new GameTime(realT.getMillis() - Integer.parseInt(this.owner.minutesSpinner.getValue().toString()) * 60000);
				if (DriverUtils.isBefore(realT, otherT)) {
					GameState.setDate(DriverUtils.addDays(GameState.getDate(), -1));
				}
				GameState.setDeadline(otherT);
				
				if (owner.plateField.getText().contains(" ")) {
					// The plate must hold exactly one space, found when the first and last space
					// positions match: "B 1234" passes, while "B AB 12" falls to the error below.
					if (this.owner.plateField.getText().indexOf(" ") == this.owner.plateField.getText().lastIndexOf(" ")) {
						GameState.setTitle(this.owner.plateField.getText());
						GameState.setMessage(this.owner.wagonField.getText());
						ArrayList newText = new ArrayList();
						newText.add(this.owner.orderTextArea.getText());
						DriverUtils.writeLines(newText, Settings.getGamePath() + "auftragText.txt", "UTF8");
						// The weather combo index and the spinner minutes are stored in Settings
						// before saving.
						Settings.setWarnings(this.owner.weatherCombo.getSelectedIndex());
						Settings.setSpeedLimit(Integer.parseInt(this.owner.minutesSpinner.getValue().toString()));
						Settings.save();
						
						// hofRepaint.cfg holds pairs of lines: hof file name, then chosen repaint
						ArrayList hofRepaints;
						if (DriverUtils.fileExists(DriverUtils.resolveAppPath("hofRepaint.cfg"))) {
							hofRepaints = DriverUtils.readLines(DriverUtils.resolveAppPath("hofRepaint.cfg"));
						} else {
							hofRepaints = new ArrayList();
						}
						// A found hof name has its repaint on the next line, which is overwritten.
						// An unknown hof appends a new name and repaint pair.
						int idx = hofRepaints.indexOf(this.owner.hofFileCombo.getSelectedItem().toString());
						if (idx >= 0) {
							hofRepaints.set(idx + 1, this.owner.repaintCombo.getSelectedItem().toString());
						} else {
							hofRepaints.add(this.owner.hofFileCombo.getSelectedItem().toString());
							hofRepaints.add(this.owner.repaintCombo.getSelectedItem().toString());
						}
						DriverUtils.writeLines(hofRepaints, DriverUtils.resolveAppPath("hofRepaint.cfg"));
						
						// Sets the rowdy factor in every vehicle file listed in the map's AI lists
						if (owner.rowdyCheckBox.isSelected()) {
							ArrayList ailistFiles = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\ailists.cfg");
							for (Iterator aiIter = ailistFiles.iterator(); aiIter.hasNext();) {
								String ailistFileName = (String)aiIter.next();
								// Only lines starting with "vehicles", in any case, are treated as
								// file paths relative to the game folder.
								if (ailistFileName.toLowerCase().startsWith("vehicles")) {
									String hofEncoding = DriverUtils.detectEncoding(GameState.getCurrentRoute().getDataPath());
									// Files are edited only when the encoding detected for the
									// current route's data path is not UNICODE.
									if (!hofEncoding.toUpperCase().equals("UNICODE")) {
										ArrayList ailistFile = DriverUtils.readLines(Settings.getGamePath() + ailistFileName);
										for (int j = 0; j < ailistFile.size(); j++) {
											// The two lines after each [rowdy_factor] tag become
											// -1 and 0, and the file is written again after each
											// matched tag.
											if (((String)ailistFile.get(j)).startsWith("[rowdy_factor]")) {
												ailistFile.set(j + 1, "-1");
												ailistFile.set(j + 2, "0");
												DriverUtils.writeLines(ailistFile, Settings.getGamePath() + ailistFileName);
											}
										}
									}
								}
							}
						}
						LoadingFrame2.getInstance().start4();
						this.owner.setVisible(false);
					} else {
						// Reached when the plate holds two or more spaces.
						DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getLicensePlateFormatMessage());
					}
				} else {
					// Reached when the plate holds no space.
					DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getLicensePlateFormatMessage());
				}
			} else {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.chooseStartingPoint());
			}
		} else {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoHofFileChosenMessage());
		}
	}
}
