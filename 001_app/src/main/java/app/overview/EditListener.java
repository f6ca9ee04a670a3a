/*
 * Action listener that holds one editor frame and hands it, with every event, to the static
 * BlitzerEditorFrame.editSelected handler.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditListener implements ActionListener {

	private BlitzerEditorFrame frame;
	
	EditListener(final BlitzerEditorFrame frame) {
		this.frame = frame;
	}
	
	@Override public final void actionPerformed(final ActionEvent ev) {
		BlitzerEditorFrame.editSelected(this.frame, ev);
	}

}
