package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Passes window-closing events to LineLicenseFrame.access$3000 for the panel it holds.
 */
final class WindowClosingAdapter extends WindowAdapter {
    private LineLicenseFrame panel;

    WindowClosingAdapter(final LineLicenseFrame panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void windowClosing(final WindowEvent e) {
        LineLicenseFrame.access$3000(this.panel, e);
    }
}
