package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to ShiftRequestFrame.relayKeyReleased with its owner.
 */
final class KeyReleaseRelay extends KeyAdapter {

    private ShiftRequestFrame owner;

    KeyReleaseRelay(final ShiftRequestFrame owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        ShiftRequestFrame.relayKeyReleased(this.owner, e);
    }
}
