package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ScreenKeyListener extends KeyAdapter{
				private DrivingTestConfigFrame screen;
                ScreenKeyListener(DrivingTestConfigFrame screen){
				   this.screen = screen;
                }
                /**
                 * Only key releases are handled; they go to screenKeyReleased on the screen.
                 */
                @Override public final void keyReleased(KeyEvent ke) { screen.screenKeyReleased(ke); }
}
