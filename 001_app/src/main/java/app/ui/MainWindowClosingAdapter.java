/*
 * Forwards the window-closing event, with the frame given at construction, to the static
 * CompanySettingsFrame.handleWindowClosing. Other window events keep WindowAdapter's empty
 * defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MainWindowClosingAdapter extends WindowAdapter {
    private CompanySettingsFrame owner;

    MainWindowClosingAdapter(CompanySettingsFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        CompanySettingsFrame.handleWindowClosing(this.owner, event);
    }
}
