/*
 * Refilters the bus table on every key release with the search field's full current text, so each
 * edit, deletions included, takes effect.
 */
package formulare;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SearchKeyListener extends KeyAdapter {

	private BusPurchaseFrame frame;
	
	SearchKeyListener(BusPurchaseFrame af1) {
		frame = af1;
	}
	
	@Override
	public final void keyReleased(KeyEvent e) {
		frame.busFilter.applyFilter(frame.searchField.getText());
	}
}
