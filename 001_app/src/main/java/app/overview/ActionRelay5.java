/*
 * Action listener that passes each event, with the editor frame given at construction, to the
 * static BlitzerEditorFrame.relay5.
 */
package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelay5 implements ActionListener {

	private BlitzerEditorFrame frame;
	
	ActionRelay5(final BlitzerEditorFrame frame) {
		this.frame = frame;
	}

	@Override public final void actionPerformed(final ActionEvent ev) {
		BlitzerEditorFrame.relay5(this.frame, ev);
	}

}
