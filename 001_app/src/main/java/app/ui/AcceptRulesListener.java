package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.Session;
import app.Settings;
import app.GameTime;
import app.loader.Entry;
import app.loader.MapManager;
import vehicles.VehicleItem;
import app.text.LocalizedStrings;
import formulare.DriverSetupFrame;
import formulare.LoadingFrame2;

/**
 * Validates the choices, fixes the shift times, fetches vehicle data, writes game files, then
 * hands over to the loading screen.
 */
final class AcceptRulesListener implements ActionListener {

	private StartWindow frame;

	AcceptRulesListener(StartWindow frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		Session.setStage(6);
		Session.setPaused(false);
		Session.setEnabled(this.frame.minimapCheckBox
				.isSelected());
		if ((Session.getCurrentBusiness().getName().equals("Gladbeck")) && (!LocalizedStrings.isGladbeckInstalled())) {
			DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getLatestVersionRequiredMessage());
			return;
		}
		String hofName;
		// An empty entry name counts as no hof file chosen.
		if ((hofName = this.frame.farmFileModel.getElementAt(this.frame.farmFileBox.getSelectedIndex()).toString()).length() <= 0) {
			DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), LocalizedStrings.getNoHofFileChosenMessage());
		} else {
			// A plan chosen via BrowseActionListener is kept. Otherwise it is resolved from the
			// displayed name.
			if (Session.getCurrentPlan() == null) {
				Session.setCurrentPlan(MapManager.getInstance().findHof(hofName));
			}
			if (this.frame.startPointBox.getSelectedIndex() >= 0) {
				// The combo index is used directly on the DriverSetupFrame list, so both must
				// share the same order.
				Session.setCurrentSchedule((Entry) DriverSetupFrame.getInstance().getStartPoints().get(this.frame.startPointBox.getSelectedIndex()));
				Session.setStartTime(DriverUtils.fetchServerDate(true));
				// 180000 ms is 3 minutes. For example, a start of 86310000 gives 86490000, which
				// wraps to 90000 on the next day.
				Session.setDeadline(new GameTime(Session.getStartTime().getMillis() + 180000L));
				// deadline past midnight: wrap it and move to the next day
				if (Session.getDeadline().getMillis() > 86400000L) {
					Session.setDeadline(new GameTime(Session.getDeadline().getMillis() - 86400000L));
					Session.setStartTime(DriverUtils.addDays(Session.getDate(), 1));
				}
				// Shifted tours while idle recompute both times from the session's own dates.
				if ((CompanySettingsFrame.getInstance().isShiftTours()) && (Session.isIdle())) {
					Session.setStartTime(Session.getStartDateCopy());
					Session.setDeadline(new GameTime(Session.getAdjustedTime()
							.getMillis() + 180000L));
				}
				try {
					// Response entry 0 is the title and entry 1 names the vehicle item. The
					// message is the title's last word. On IOException the window stays open.
					ArrayList localArrayList = WebApiClient.postApiList("anfordern.php", "a=fahrzeugKennzeichenRepaint&busid=" + Session.getStatusCode(), false);
					VehicleItem localVehicleItem;
					// -1 marks that no item matched.
					if ((localVehicleItem = MapManager.getInstance().findAttribute(Session.getCurrentRoute(), (String) localArrayList.get(1))) == null) {
						Session.setCounter(-1);
					} else {
						Session.setCounter(localVehicleItem.getItemId());
					}
					Session.setTitle((String) localArrayList.get(0));
					Session.setMessage(Session.getTitle().substring(Session.getTitle().lastIndexOf(" ") + 1));
				} catch (IOException localIOException2) {
					DriverUtils.showStoredMessage();
					return;
				}
				ArrayList localArrayList;
				(localArrayList = new ArrayList()).add(this.frame.orderTextArea.getText());
				// The order text is handed to the game as a UTF-8 file.
				DriverUtils.writeLinesWithEncoding(localArrayList, Settings.getGamePath() + "auftragText.txt", "UTF8");

				// patch the rowdy factor in every vehicle file listed in the map's ailists.cfg
				if (this.frame.rowdyFactorCheckBox.isSelected()) {
					Iterator localIterator = (localArrayList = DriverUtils.readLines(Settings.getGamePath() + "maps\\" + Session.getCurrentBusiness().getMapFolder() + "\\ailists.cfg")).iterator();
					while (localIterator.hasNext()) {
						String str = (String) localIterator.next();
						// Only lines starting with "vehicles" (case-insensitive) are patched.
						// Nothing is patched when the route file's encoding is "UNICODE".
						if (str.toLowerCase().startsWith("vehicles")
								&& !DriverUtils.detectEncoding(Session.getCurrentRoute().getFilePath()).toUpperCase().equals("UNICODE")) {
							ArrayList vehicleLines = DriverUtils.readLines(Settings.getGamePath() + str);
							for (int i = 0; i < vehicleLines.size(); i++) {
								if (((String) vehicleLines.get(i)).startsWith("[rowdy_factor]")) {
									// The two lines after each "[rowdy_factor]" marker are
									// overwritten with -1 and 0. The file is rewritten once per
									// marker.
									vehicleLines.set(i + 1, "-1");
									vehicleLines.set(i + 2, "0");
									DriverUtils.writeLines(vehicleLines, Settings.getGamePath() + str);
								}
							}
						}
					}
				}
				LoadingFrame2.getInstance().start4();
				// The window is hidden only after every step succeeded.
				this.frame.setVisible(false);
			} else {
				DriverUtils.showInfoDialog(LocalizedStrings.errorLabel(), LocalizedStrings.chooseStartingPoint());
			}
		}
	}
}
