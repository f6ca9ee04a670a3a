/*
 * Action listener that holds one editor frame and hands it, with every event, to the static
 * BlitzerEditorFrame.deactivateSelected handler.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeactivateListener implements ActionListener {

	private BlitzerEditorFrame frame;
	
	DeactivateListener(final BlitzerEditorFrame frame) {
		this.frame = frame;
	}
	
	@Override public final void actionPerformed(final ActionEvent ev) {
		BlitzerEditorFrame.deactivateSelected(this.frame, ev);
	}

}
