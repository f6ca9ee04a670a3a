package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class FormActionListenerFive implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	FormActionListenerFive(SetupFrame frm) {
		this.frm = frm;
	}

	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Every event goes to onDeselectAllBusses; no filtering by source or command happens here.
		SetupFrame.onDeselectAllBusses(frm, e);
	}
}
