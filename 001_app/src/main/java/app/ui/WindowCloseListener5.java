/*
 * When the user closes the loan window, applyLanguage is called on the main menu, just as
 * SubmitListener does after a server answer.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class WindowCloseListener5 extends WindowAdapter {
	private LoanRequestFrame owner;

	WindowCloseListener5(final LoanRequestFrame owner) {
		this.owner = owner;
	}

	@Override
	public final void windowClosing(final WindowEvent we) {
		MainMenu.getInstance().applyLanguage();
	}
}
