/*
 * When a DriverWindow is closing, refreshes the installer frame. This happens only for the shared
 * window with mainWindow true, and only while neither the map selection frame nor the
 * registration-done frame is visible; windows made by open never trigger it.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import registration.MapSelectionFrame;
import registration.RegistrationDoneFrame;

final class WindowCloseListener2 extends WindowAdapter {
	private DriverWindow owner;

	WindowCloseListener2(DriverWindow owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		if(owner.mainWindow && !MapSelectionFrame.getInstance().isVisible() && !RegistrationDoneFrame.getInstance().isVisible()) {
			InstallerFrame.getInstance().refresh();
		}

	}
}
