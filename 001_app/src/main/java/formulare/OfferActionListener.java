package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the offer button click to MainFrame2 together with the owning frame.
 */
final class OfferActionListener implements ActionListener {
	
	private MainFrame2 owner;
	
	OfferActionListener(MainFrame2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		MainFrame2.handleOfferAction(owner, event);
	}
	
}
