/*
 * Action listener that holds one editor frame and hands it, with every event, to the static
 * BlitzerEditorFrame.deleteSelected handler.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteListener implements ActionListener {

	private BlitzerEditorFrame frame;
	
	DeleteListener(final BlitzerEditorFrame frame) {
		this.frame = frame;
	}
	
	@Override public final void actionPerformed(final ActionEvent ev) {
		BlitzerEditorFrame.deleteSelected(this.frame, ev);
	}

}
