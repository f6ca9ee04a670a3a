package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Eigene Klasse für die Tastenereignisse
 */
final class FormKeyReleaseAdapterTwo extends KeyAdapter {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * @param frm Die aktuelle Form
	 */
	FormKeyReleaseAdapterTwo(SetupFrame frm) {
		this.frm = frm;
	}
	
	/**
	 * Leitet das Loslassen einer Taste an die Form weiter
	 */
	@Override
	public final void keyReleased(KeyEvent e) {
		// Goes to onBussFilterKeyReleased, not onMapFilterKeyReleased, so swapping the two adapters
		// changes which handler runs.
		SetupFrame.onBussFilterKeyReleased(frm, e);
	}
}
