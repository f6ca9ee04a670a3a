package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class FormActionListener implements ActionListener {

	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	FormActionListener(SetupFrame frm) {
		this.frm = frm;
	}	
	
	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Calls the static handler with the stored form, so this listener keeps no logic of its
		// own.
		SetupFrame.onNextButton(this.frm, e);
	}
}
