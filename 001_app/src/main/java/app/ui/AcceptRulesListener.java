/*
 * Handles the accept button. It first checks that the chosen business can be used and that a hof
 * file is selected. It then stores the plan, the start point, the date and a deadline in
 * GameState, and reads the bus title and a vehicle attribute from the web API. Next it writes the
 * order text to a file and can patch vehicle files. Last, it starts the loading frame and hides
 * the start window. A failed check shows a message and leaves the window open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.GameState;
import app.Settings;
import app.GameTime;
import app.loader.Entry;
import app.loader.MapManager;
import vehicles.VehicleItem;
import app.text.LocalizedStrings;
import formulare.DriverSetupFrame;
import formulare.LoadingFrame2;

final class AcceptRulesListener implements ActionListener {

	private StartWindow frame;

	AcceptRulesListener(StartWindow frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		// Stage, pause and minimap flags are written before any check, so they stay set even when
		// a check below aborts.
		GameState.setStage(6);
		GameState.setPaused(false);
		GameState.setEnabled(this.frame.minimapCheckBox
				.isSelected());
		// One business name is refused with an error while LocalizedStrings reports that its
		// add-on is not installed.
		if ((GameState.getCurrentBusiness().getName().equals("Gladbeck")) && (!LocalizedStrings.isGladbeckInstalled())) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getLatestVersionRequiredMessage());
			return;
		}
		String hofName;
		// The hof name is the visible combo box text, and an empty string aborts with an error.
		if ((hofName = this.frame.farmFileModel.getElementAt(this.frame.farmFileBox.getSelectedIndex()).toString()).length() <= 0) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoHofFileChosenMessage());
		} else {
			// A plan that is already set is kept, such as a file that BrowseActionListener stored.
			// Only when none is set is the name looked up in MapManager.
			if (GameState.getCurrentPlan() == null) {
				GameState.setCurrentPlan(MapManager.getInstance().findHof(hofName));
			}
			if (this.frame.startPointBox.getSelectedIndex() >= 0) {
				// The selected index goes straight into DriverSetupFrame's start point list, so
				// the combo box order must match that list.
				GameState.setCurrentSchedule((Entry) DriverSetupFrame.getInstance().getStartPoints().get(this.frame.startPointBox.getSelectedIndex()));
				GameState.setDate(DriverUtils.getServerDate(true));
				// 180000 ms is three minutes. Example: a start of 86,300,000 ms plus 180,000 gives
				// 86,480,000, which the check below wraps to 80,000 on the following day.
				GameState.setDeadline(new GameTime(GameState.getStartTime().getMillis() + 180000L));
				// deadline past midnight: wrap it and move to the next day
				if (GameState.getStartTime().getMillis() + 180000L >= 86400000L) {
					GameState.setDeadline(new GameTime(GameState.getDeadline().getMillis() - 86400000L));
					GameState.setDate(DriverUtils.addDays(GameState.getDate(), 1));
				}
				// For shift tours while idle, both values are replaced: the date by the start-date
				// copy and the deadline by the adjusted time plus three minutes, with no midnight
				// wrap.
				if ((CompanySettingsFrame.getInstance().isShiftTours()) && (GameState.isIdle())) {
					GameState.setDate(GameState.getStartDateCopy());
					GameState.setDeadline(new GameTime(GameState.getAdjustedTime()
							.getMillis() + 180000L));
				}
				try {
					// Element 0 of the reply is the title and element 1 is the key looked up as a
					// vehicle attribute of the current route. A missing attribute stores -1 as the
					// counter.
					ArrayList localArrayList = WebApiClient.postApiList("anfordern.php", "a=fahrzeugKennzeichenRepaint&busid=" + GameState.getStatusCode(), false);
					VehicleItem localVehicleItem;
					if ((localVehicleItem = MapManager.getInstance().findAttribute(GameState.getCurrentRoute(), (String) localArrayList.get(1))) == null) {
						GameState.setCounter(-1);
					} else {
						GameState.setCounter(localVehicleItem.getItemId());
					}
					GameState.setTitle((String) localArrayList.get(0));
					// The message is the title's last space-separated word, e.g. "A B C" gives
					// "C". With no space, lastIndexOf returns -1, so the whole title is kept.
					GameState.setMessage(GameState.getTitle().substring(GameState.getTitle().lastIndexOf(" ") + 1));
				} catch (IOException localIOException2) {
					// On a connection failure nothing is written and the window stays open.
					DriverUtils.showNoConnectionMessage();
					return;
				}
				ArrayList localArrayList;
				(localArrayList = new ArrayList()).add(this.frame.orderTextArea.getText());
				// The order text is written as a single line, encoded UTF8, to auftragText.txt in
				// the game folder.
				DriverUtils.writeLines(localArrayList, Settings.getGamePath() + "auftragText.txt", "UTF8");

				// patch the rowdy factor in every vehicle file listed in the map's ailists.cfg
				if (this.frame.rowdyFactorCheckBox.isSelected()) {
					Iterator localIterator = (localArrayList = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + GameState.getCurrentBusiness().getFolder() + "\\ailists.cfg")).iterator();
					while (localIterator.hasNext()) {
						String str = (String) localIterator.next();
						// Each ailists.cfg line that starts with "vehicles", in any letter case,
						// is used as a path relative to the game folder. Nothing is patched when
						// the route's data file is detected as UNICODE.
						if (str.toLowerCase().startsWith("vehicles")
								&& !DriverUtils.detectEncoding(GameState.getCurrentRoute().getDataPath()).toUpperCase().equals("UNICODE")) {
							ArrayList vehicleLines = DriverUtils.readLines(Settings.getGamePath() + str);
							for (int i = 0; i < vehicleLines.size(); i++) {
								if (((String) vehicleLines.get(i)).startsWith("[rowdy_factor]")) {
									// The two lines after the [rowdy_factor] header become -1 and
									// 0, and the whole file is written back.
									vehicleLines.set(i + 1, "-1");
									vehicleLines.set(i + 2, "0");
									DriverUtils.writeLines(vehicleLines, Settings.getGamePath() + str);
								}
							}
						}
					}
				}
				LoadingFrame2.getInstance().start4();
				this.frame.setVisible(false);
			} else {
				DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(), LocalizedStrings.chooseStartingPoint());
			}
		}
	}
}
