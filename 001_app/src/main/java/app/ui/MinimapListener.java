/*
 * Listener on the minimap check box. The box's state reaches GameState only when the accept button
 * reads it.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MinimapListener implements ActionListener {

	private StartWindow frame;

	MinimapListener(StartWindow frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
	}
}
