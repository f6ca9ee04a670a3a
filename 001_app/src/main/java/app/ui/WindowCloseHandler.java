/*
 * Forwards the window-closing event to the dialog's onWindowClosing, which returns either to the
 * main frame or to the menu.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseHandler extends WindowAdapter {
	private ExtensionDialog owner;

	WindowCloseHandler(ExtensionDialog owner) {
		super( );
		this.owner = owner;
	}

	@Override
	public final void windowClosing(WindowEvent event) {
		this.owner.onWindowClosing(event);
	}
}
