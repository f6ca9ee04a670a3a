package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class OverviewActionListenerTwo implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private BlitzerFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	OverviewActionListenerTwo(BlitzerFrame frm) {
		this.frm = frm;
	}

	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Calls deleteButtonPressed; which component gets which numbered listener decides the handler
		// that runs.
		BlitzerFrame.deleteButtonPressed(frm, e);
	}
}
