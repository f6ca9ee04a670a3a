package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class FormActionListenerTwo implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	FormActionListenerTwo(SetupFrame frm) {
		this.frm = frm;
	}	
	
	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Each numbered listener calls its own handler; attaching the wrong one runs
		// a different handler.
		SetupFrame.onSelectAllMaps(frm, e);
	}
	
}
