package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ScreenCloseListener extends WindowAdapter{
	private TestScreen screen;
	ScreenCloseListener(TestScreen screen){
		this.screen = screen;
	}
	/**
	 * Window-closing events go to the screen's handleWindowClosing handler.
	 */
	@Override public final void windowClosing(WindowEvent we) { TestScreen.handleWindowClosing(screen, we); }    
}
