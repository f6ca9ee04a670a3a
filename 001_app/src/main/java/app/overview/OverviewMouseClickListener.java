package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class OverviewMouseClickListener implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private BlitzerFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	OverviewMouseClickListener(BlitzerFrame frm) {
		this.frm = frm;
	}

	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Despite the name this is an ActionListener: it receives action events, not MouseEvents.
		BlitzerFrame.activateButtonPressed(frm, e);
	}
}
