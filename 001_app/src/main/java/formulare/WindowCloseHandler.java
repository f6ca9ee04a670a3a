package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Event-Handler für das Schließereignis. Leitet das Ereignis an das RatingWindow weiter.
 */
final class WindowCloseHandler extends WindowAdapter {

	private RatingWindow form;
	
	WindowCloseHandler(RatingWindow f) {
		form = f;
	}
	
	/**
	 * Only closing is forwarded. The other window events keep WindowAdapter's empty handlers.
	 */
	@Override
	public final void windowClosing(WindowEvent w) {
		form.formWindowClosing(w);
	}
	
}
