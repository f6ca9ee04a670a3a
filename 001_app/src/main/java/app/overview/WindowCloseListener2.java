/*
 * When the overview window is closing, re-enables the map combo box on the shared editor frame
 * instance.
 */
package app.overview;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener2 extends WindowAdapter {

	private BlitzerFrame frame;
	
	WindowCloseListener2(final BlitzerFrame frame) {
		this.frame = frame;
	}
	
	@Override public final void windowClosing(final WindowEvent ev) {
		BlitzerEditorFrame.getInstance().mapCombo.setEnabled(true);
	}

}
