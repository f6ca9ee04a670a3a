package app.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eigene Klasse für die Aktionslistener
 */
final class OverviewActionListener implements ActionListener {
	
	/**
	 * Die aktuelle Form
	 */
	private BlitzerFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	OverviewActionListener(BlitzerFrame frm) {
		this.frm = frm;
	}

	/**
	 * Leitet die Aktion an die Form weiter
	 */
	@Override
	public final void actionPerformed(final ActionEvent e) {
		// Forwards to BlitzerFrame.editButtonPressed and passes the form explicitly, as this
		// listener is a separate class.
		BlitzerFrame.editButtonPressed(frm, e);
	}
}
