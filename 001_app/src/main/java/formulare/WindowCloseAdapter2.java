package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.Settings;

/**
 * On close, this writes the game's quit request file and restores the hidden driver files and the
 * current map's files before the process exits. A current business must exist at that point, or
 * getFolder() fails.
 */
final class WindowCloseAdapter2 extends WindowAdapter {
		
	private OmsiWarningFrame owner;
		
	WindowCloseAdapter2(OmsiWarningFrame owner) {
		this.owner = owner;
	}
		
	@Override
	public final void windowClosing(WindowEvent event) {
		DriverUtils.createEmptyListFile(Settings.getGamePath() + "beenden.anfrage");
		LoadingFrame2.getInstance();
		LoadingFrame2.unpackDriverFiles();
		LoadingFrame2.getInstance();
		LoadingFrame2.unpackMapFiles(GameState.getCurrentBusiness().getFolder());
	}
		
}
