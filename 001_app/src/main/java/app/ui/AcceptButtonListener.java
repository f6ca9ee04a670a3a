/*
 * Handles the accept button. It checks that a hof file and a start point are chosen, then fills
 * GameState with the plan, schedule, deadline and vehicle data from the web API. It writes the
 * application text to the game folder, saves the minutes setting and hands over to the loading
 * frame. A failed check or a lost connection returns with the window still open.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;

import advanced.omnibus.driver.DriverUtils;
import advanced.omnibus.driver.WebApiClient;
import app.loader.Entry;
import app.loader.MapManager;
import vehicles.VehicleItem;
import app.text.LocalizedStrings;
import app.GameState;
import app.GameTime;
import app.Settings;
import formulare.DriverSetupFrame;
import formulare.LoadingFrame2;

final class AcceptButtonListener implements ActionListener {
	
	private ApplicationWindow frame;
	
	AcceptButtonListener(final ApplicationWindow source) {
		frame = source;
	}
	
	@Override
	public final void actionPerformed(ActionEvent evt) {
		// Stage and pause are set before any check, so they stay set when a check returns early.
		GameState.setStage(6);
		GameState.setPaused(true);
		String info;
		if ((info = frame.hofFileModel.getElementAt(frame.hofComboBox.getSelectedIndex()).toString()).length() <= 0) {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
					LocalizedStrings.getNoHofFileChosenMessage());
			return;
		}
		// A plan already set by BrowseButtonListener is kept; otherwise the selected list text is
		// looked up by name.
		if (GameState.getCurrentPlan() == null) {
			GameState.setCurrentPlan(MapManager.getInstance().findHof(info));
		}
		if (frame.startPointComboBox.getSelectedIndex() >= 0) {
			// The combo index is used directly as an index into DriverSetupFrame's start point
			// list, so both must hold their entries in the same order.
			GameState.setCurrentSchedule((Entry) DriverSetupFrame.getInstance().getStartPoints()
					.get((int) (frame.startPointComboBox.getSelectedIndex())));
			GameTime startTime = GameState.getCurrentTeam().getStartTime();
			GameTime deadline = new GameTime(startTime.getMillis()
					- (Integer.parseInt(frame.minutesSpinner.getValue().toString()) * 60 * 1000));
			if (DriverUtils.isBefore(startTime, deadline)) {
				GameState.setDate(DriverUtils.addDays(GameState.getDate(), -1));
			}
			GameState.setDeadline(deadline);
			try {
				ArrayList al = WebApiClient
						.postApiList(
								"anfordern.php",
								"a=fahrzeugKennzeichenRepaint&busid=" + GameState.getStatusCode(), false);
				VehicleItem i;
				// Element 1 of the reply names the vehicle to find on the current route, and no
				// match sets the counter to 0; element 0 becomes the title.
				if ((i = MapManager.getInstance().findAttribute(
						GameState.getCurrentRoute(), (String) al
								.get(1))) == null) {
					GameState.setCounter(0);
				} else {
					GameState.setCounter(i.getItemId());
				}
				GameState.setTitle((String) al.get(0));
				// The message is the title's text after its last space, e.g. "Bus 42" gives "42";
				// with no space, lastIndexOf gives -1 and the whole title is kept.
				GameState.setMessage(GameState.getTitle().substring(GameState.getTitle().lastIndexOf(" ") + 1));
			} catch (IOException ex) {
				DriverUtils.showNoConnectionMessage();
				return;
			}
			ArrayList<String> textLines = new ArrayList<String>();
			textLines.add(frame.infoTextArea.getText());
			DriverUtils.writeLines(textLines,
					Settings.getGamePath() + "auftragText.txt", "UTF8");
			// The spinner value is stored through setSpeedLimit, and refreshTexts reads it back
			// the next time the window opens.
			Settings.setSpeedLimit(Integer.parseInt(frame.minutesSpinner.getValue().toString()));
			Settings.save();
			LoadingFrame2.getInstance().start4();
			frame.setVisible(false);
		} else {
			DriverUtils.showErrorDialog(LocalizedStrings.errorLabel(),
					LocalizedStrings.chooseStartingPoint());
			return;
		}
	}
}
