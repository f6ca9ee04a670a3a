package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Eigener Adapter
 */
final class FormKeyReleaseAdapter extends KeyAdapter {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * Konstruktor
	 * @param frm Die aktuelle Form
	 */
	FormKeyReleaseAdapter(SetupFrame frm) {
		this.frm = frm;
	}
	
	/**
	 * Leitet das Loslassen einer Taste an die Form weiter
	 */
	@Override
	public final void keyReleased(KeyEvent e) {
		// Only key release is forwarded; key presses and typed keys keep KeyAdapter's empty
		// defaults.
		SetupFrame.onMapFilterKeyReleased(frm, e);
	}

}
