package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ScreenKeyListener extends KeyAdapter{
				private TestScreen screen;
                ScreenKeyListener(TestScreen screen){
				   this.screen = screen;
                }
                /**
                 * Only key releases are handled; they go to handleThresholdKey on the screen.
                 */
                @Override public final void keyReleased(KeyEvent ke) { TestScreen.handleThresholdKey(screen, ke); }
}
