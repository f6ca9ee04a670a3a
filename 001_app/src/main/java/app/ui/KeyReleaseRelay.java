package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key releases to its owner's minutes field handler.
 */
final class KeyReleaseRelay extends KeyAdapter {

    private ShiftRequestFrame owner;

    KeyReleaseRelay(final ShiftRequestFrame owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        this.owner.minutesFieldKeyReleased(e);
    }
}
