/*
 * Forwards only focus loss of a window to LoginFrame.handleFocusLost with its owner frame; gaining
 * focus is ignored.
 */
package formulare;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

final class FocusLossListener implements WindowFocusListener {
	private LoginFrame owner;

	FocusLossListener(LoginFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void windowGainedFocus(WindowEvent event) {
	}

	@Override
	public final void windowLostFocus(WindowEvent event) {
		LoginFrame.handleFocusLost(this.owner, event);
	}
}
