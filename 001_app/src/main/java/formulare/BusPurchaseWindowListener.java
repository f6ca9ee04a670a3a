/*
 * Reopens the ServerSync window once the purchase frame is disposed, which its DISPOSE_ON_CLOSE
 * setting causes on close.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class BusPurchaseWindowListener extends WindowAdapter {

	private BusPurchaseFrame frame;
	
	BusPurchaseWindowListener(BusPurchaseFrame bpf) {
		frame = bpf;
	}
	
	@Override
	public final void windowClosed(WindowEvent e) {
		ServerSync.getInstance().reopen();
	}
}
