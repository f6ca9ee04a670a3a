/*
 * Handles the welcome button: calls MapSelectionFrame.populateMaps, then hides the welcome frame,
 * which does not fire its windowClosing listener.
 */
package registration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WelcomeNextListener implements ActionListener {
    private WelcomeFrame frame;

    WelcomeNextListener(WelcomeFrame aFrame) {
        frame = aFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        MapSelectionFrame.getInstance().populateMaps();
        frame.setVisible(false);
    }
}
