package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class LineSelectionListener implements ListSelectionListener{
	private DrivingTestConfigFrame screen;
	LineSelectionListener(DrivingTestConfigFrame screen){
		this.screen = screen;
	}	
	/**
	 * Forwards list selection changes to the screen's lineListValueChanged method.
	 */
	@Override public final void valueChanged(ListSelectionEvent lse) { screen.lineListValueChanged(lse); }
}
