/*
 * On the event thread, this selects "Ahlheim_Laurenzbach" in the shift window's map box and then
 * loads lines; the constructor keeps no reference to the selector it receives.
 */
package registration;

import app.ui.ShiftFrame;

final class AhlheimSelectRunnable implements Runnable {
	
	AhlheimSelectRunnable(AhlheimMapSelector selector) {
		super();
	}
	
	@Override
	public final void run() {
		ShiftFrame.getInstance().mapCombo.setSelectedItem("Ahlheim_Laurenzbach");
        ShiftFrame.getInstance().loadLines();
	}
}
