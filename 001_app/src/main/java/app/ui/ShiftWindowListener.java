/*
 * When the shift frame is closing, shows the frame recorded by startShift if there is one.
 * Otherwise it refreshes the main frame when a game is loaded, or the multiplayer frame when none
 * is.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.GameState;

final class ShiftWindowListener extends WindowAdapter {
    ShiftWindowListener(ShiftFrame frame) {
        this.frame = frame;
    }

    public final void windowClosing(WindowEvent evt) {
        if (frame.parentFrame != null) {
            frame.parentFrame.setVisible(true);
        } else {
            if (GameState.isLoaded()) {
                MainFrame.getInstance().refreshTexts();
            } else {
                MultiplayerFrame.getInstance().refresh();
            }

        }
    }

    private ShiftFrame frame;
}
