package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event-Handler für ActionListener-Ereignisse. Reicht das Ereignis an die RatingWindow-Klasse weiter.
 */
final class ActionDispatcher implements ActionListener {
	
	private RatingWindow form;
	
	ActionDispatcher(RatingWindow f) {
		form = f;
	}

	/**
	 * All action events, from any source, go to the single handler in RatingWindow.
	 */
	@Override
	public final void actionPerformed(ActionEvent e) {
		form.closeButtonActionPerformed(e);
	}
	
}
