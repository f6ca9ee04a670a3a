/*
 * Runs when the start window is closing. It releases the bus on a background thread and restores
 * the hof files through MapManager. In debug mode it shows the card check frame; otherwise it
 * returns to the main frame when a game is loaded, or to the multiplayer frame when not.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.GameState;
import app.loader.MapManager;
import registration.CardCheckFrame;

final class WindowCloseListener11 extends WindowAdapter {

	private StartWindow frame;

	WindowCloseListener11(StartWindow frame) {
		this.frame = frame;
	}

	public final void windowClosing(WindowEvent e) {
		new Thread(new BusReleaseTask(this.frame)).start();
		MapManager.getInstance().restoreHofs();
		if (!GameState.isDebug()) {
			if (GameState.isLoaded()) {
				MainFrame.getInstance().refreshTexts();
			} else {
				MultiplayerFrame.getInstance().refresh();
			}
		} else {
			CardCheckFrame.getInstance().showAndVerify();
		}
	}
}
