package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class OverviewActionListenerThree implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private BlitzerFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	OverviewActionListenerThree(BlitzerFrame frm) {
		this.frm = frm;
	}

	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Forwards every action event unchanged to deactivateButtonPressed together with the stored
		// form.
		BlitzerFrame.deactivateButtonPressed(frm, e);
	}
}
