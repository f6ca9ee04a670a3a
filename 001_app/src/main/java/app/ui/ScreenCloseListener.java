package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ScreenCloseListener extends WindowAdapter{
	private DrivingTestConfigFrame screen;
	ScreenCloseListener(DrivingTestConfigFrame screen){
		this.screen = screen;
	}
	/**
	 * Window-closing events go to the screen's easyClosing handler.
	 */
	@Override public final void windowClosing(WindowEvent we) { screen.easyClosing(we); }    
}
