package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class FormActionListenerThree implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	FormActionListenerThree(SetupFrame frm) {
		this.frm = frm;
	}	
	
	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Forwards to onDeselectAllMaps; the listener keeps no state besides the form reference.
		SetupFrame.onDeselectAllMaps(frm, e);
	}
	
}
