/*
 * Saves the settings, then opens the first step still due: the map ignore list, then the bus
 * ignore list, otherwise the update check.
 */
package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import advanced.omnibus.driver.DriverUtils;
import app.Settings;

final class ConfirmButtonListener implements ActionListener
{
	private MainFrame2 frame;
	
	ConfirmButtonListener(MainFrame2 mainFrame2)
	{
		frame = mainFrame2;
	}
	
	public final void actionPerformed(ActionEvent ae)
	{
		Settings.save();
		if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("mapIgnoreList.cfg")))
		{
			IgnoreListFrame.showMaps(true);
		}
		else if (!DriverUtils.fileExists(DriverUtils.resolveAppPath("busIgnoreList.cfg")))
		{
			IgnoreListFrame.showVehicles(true);
		}
		else
		{
			StartupFrame.getInstance().checkForUpdates();
		}
		// The frame is hidden in every branch, after the next window has been asked to open.
		frame.setVisible(false);
	}
}
