package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Eigener Adapter
 */
final class FormMouseClickAdapterTwo extends MouseAdapter {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * Konstruktor
	 */
	FormMouseClickAdapterTwo(SetupFrame frm) {
		this.frm = frm;
	}
	
	/**
	 * Leitet den Mausklick an die Form weiter
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
		// Clicks go to onBussListClicked instead of onMapListClicked; only mouseClicked is
		// overridden.
		SetupFrame.onBussListClicked(frm, e);
	}
}
