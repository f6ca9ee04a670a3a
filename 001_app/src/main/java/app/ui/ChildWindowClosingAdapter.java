package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the closing event, with its owner frame, to CoinShopFrame.thisWindowClosing.
 */
final class ChildWindowClosingAdapter extends WindowAdapter {
    private CoinShopFrame owner;

    ChildWindowClosingAdapter(CoinShopFrame frame) {
        this.owner = frame;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        this.owner.thisWindowClosing(event);
    }
}
