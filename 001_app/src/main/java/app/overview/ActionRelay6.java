/*
 * Action listener that passes each event, with the editor frame given at construction, to the
 * static BlitzerEditorFrame.relay6.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay6 implements ActionListener {

	private BlitzerEditorFrame frame;
	
	ActionRelay6(final BlitzerEditorFrame frame) {
		this.frame = frame;
	}

	@Override public final void actionPerformed(final ActionEvent ev) {
		BlitzerEditorFrame.relay6(this.frame, ev);
	}

}
