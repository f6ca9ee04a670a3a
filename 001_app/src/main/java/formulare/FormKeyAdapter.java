package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Eigener Adapter
 */
final class FormKeyAdapter extends KeyAdapter {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * Konstruktor
	 * @param frm Die aktuelle Form
	 */
	FormKeyAdapter(SetupFrame frm) {
		this.frm = frm;
	}
	
	/**
	 * Leitet das Loslassen einer Taste an die Form weiter
	 */
	@Override
	public final void keyReleased(KeyEvent e) {
		// Release goes to onDateKey, not the filter handler FormKeyReleaseAdapter uses.
		SetupFrame.onDateKey(frm, e);
	}
	
	/**
	 * Leitet die Texteingabe an die Form weiter
	 */
	@Override
	public final void keyTyped(KeyEvent e) {
		// Typed characters arrive here separately; in KEY_TYPED events the key code is
		// VK_UNDEFINED.
		SetupFrame.onKeyTyped(frm, e);
	}
}
