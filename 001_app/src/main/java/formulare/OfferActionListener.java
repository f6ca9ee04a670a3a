package formulare;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the browse button click to the owning MainFrame2.
 */
final class OfferActionListener implements ActionListener {
	
	private MainFrame2 owner;
	
	OfferActionListener(MainFrame2 owner) {
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent event) {
		owner.browseForPath();
	}
	
}
