/*
 * Saves the window's screen position whenever it gains or loses focus, storing x through
 * setMinWidth and y through setMinHeight and saving the settings each time.
 */
package app.ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import app.Settings;

final class FocusListener implements WindowFocusListener {

    private OpacityWindow frame;

    FocusListener(final OpacityWindow frame) {
        this.frame = frame;
    }

    @Override
    public void windowGainedFocus(WindowEvent evt) {
        final OpacityWindow window = frame;
        Settings.setMinWidth(window.getLocation().x);
        Settings.setMinHeight(window.getLocation().y);
        Settings.save();
    }

    @Override
    public void windowLostFocus(WindowEvent evt) {
        // Both handlers do the same work, so the last position is kept whichever way focus moves.
        final OpacityWindow window = frame;
        Settings.setMinWidth(window.getLocation().x);
        Settings.setMinHeight(window.getLocation().y);
        Settings.save();
    }

}
