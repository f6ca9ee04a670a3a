package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import app.GameState;

/**
 * On closing, reopens the company settings, but only while a game is loaded.
 */
final class MapsWindowListener extends WindowAdapter {

    private MapsFrame frame;

    MapsWindowListener(MapsFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        if (GameState.isLoaded()) {
            CompanySettingsFrame.getInstance().open();
        }
    }
}
