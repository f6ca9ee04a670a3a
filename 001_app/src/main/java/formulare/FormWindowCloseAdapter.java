package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Eigener Adapter
 */
final class FormWindowCloseAdapter extends WindowAdapter {

	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * Konstruktor
	 */
	FormWindowCloseAdapter(SetupFrame frm) {
		this.frm = frm;
	}
	
	/**
	 * Leitet das Schließen des Fensters an die Form weiter
	 */
	@Override
	public final void windowClosing(WindowEvent e) {
		// Only windowClosing is forwarded; other window events keep WindowAdapter's empty
		// defaults.
		SetupFrame.onWindowClosing(frm, e);
	}

}
