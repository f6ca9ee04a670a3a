package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class LineSelectionListener implements ListSelectionListener{
	private TestScreen screen;
	LineSelectionListener(TestScreen screen){
		this.screen = screen;
	}	
	/**
	 * Forwards list selection changes to the screen's list selection handler.
	 */
	@Override public final void valueChanged(ListSelectionEvent lse) { TestScreen.handleListSelection(screen, lse); }
}
