package formulare;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Eigener Adapter
 */
final class FormMouseClickAdapter extends MouseAdapter {
	
	/**
	 * Die aktuelle Form
	 */
	private SetupFrame frm;
	
	/**
	 * Konstruktor
	 * @param frm Die aktuelle Form
	 */
	FormMouseClickAdapter(SetupFrame frm) {
		this.frm = frm;
	}

	/**
	 * Leitet den Mausklick an die Form weiter
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
		// Only full clicks are forwarded; press, release and motion events keep MouseAdapter's
		// empty defaults.
		SetupFrame.onMapListClicked(frm, e);
	}	

}
