package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the closing event, with its owner frame, to DepotFrame.formWindowClosing.
 */
final class SecondaryWindowClosingAdapter extends WindowAdapter {
    private DepotFrame owner;

    SecondaryWindowClosingAdapter(DepotFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        DepotFrame.formWindowClosing(this.owner, event);
    }
}
