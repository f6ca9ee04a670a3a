/*
 * Action listener that holds one editor frame and hands it, with every event, to the static
 * BlitzerEditorFrame.activateSelected handler.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActivateListener implements ActionListener {

	private BlitzerEditorFrame frame;
	
	ActivateListener(final BlitzerEditorFrame frame) {
		this.frame = frame;
	}
	
	@Override public final void actionPerformed(final ActionEvent ev) {
		BlitzerEditorFrame.activateSelected(this.frame, ev);
	}

}
