/*
 * Refreshes the main frame's texts when the user closes WelcomeFrame; WelcomeNextListener's
 * setVisible(false) does not trigger this.
 */
package registration;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import formulare.MainFrame;

final class WelcomeWindowListener extends WindowAdapter {
    private WelcomeFrame frame;

    WelcomeWindowListener(WelcomeFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void windowClosing(final WindowEvent windowEvent) {
        MainFrame.getInstance().updateTexts();
    }
}
