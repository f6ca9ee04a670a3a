package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key events to {@link MainFrame}.
 */
final class PanelKeyRelay extends KeyAdapter {

    private MainFrame owner;

    /**
     * Associates the relay with its main window reference.
     *
     * @param owner parent main window
     */
    PanelKeyRelay(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Every pressed key is forwarded unfiltered. Released and typed events are ignored by the
     * adapter.
     */
    @Override
    public final void keyPressed(KeyEvent evt) {
        owner.onChatInputKey(evt);
    }
}
