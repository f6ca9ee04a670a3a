package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import advanced.omnibus.driver.DriverUtils;
import app.GameState;
import app.Settings;

/**
 * On close, this writes the game's quit request file, stops the game and exits with the current
 * business id. A current business must exist at that point, or getId() fails.
 */
final class WindowCloseAdapter2 extends WindowAdapter {
		
	private OmsiWarningFrame owner;
		
	WindowCloseAdapter2(OmsiWarningFrame owner) {
		this.owner = owner;
	}
		
	@Override
	public final void windowClosing(WindowEvent event) {
		DriverUtils.createEmptyListFile(Settings.getGamePath() + "beenden.anfrage");
		ExitHandler.getInstance();
		ExitHandler.stopGame();
		ExitHandler.getInstance();
		ExitHandler.exit(GameState.getCurrentBusiness().getId());
	}
		
}
