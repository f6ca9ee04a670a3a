package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class FormActionListenerFour implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	FormActionListenerFour(SetupFrame frm) {
		this.frm = frm;
	}	
	
	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Calls onSelectAllBusses with the stored form, so one instance can serve several
		// components of that form.
		SetupFrame.onSelectAllBusses(frm, e);
	}
}
