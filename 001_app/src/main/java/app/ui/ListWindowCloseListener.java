/*
 * Passes each window-closing event, with its BlacklistFrame, to the static
 * BlacklistFrame.access$6400; other window events keep the empty WindowAdapter defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ListWindowCloseListener extends WindowAdapter {

    private BlacklistFrame owner;

    ListWindowCloseListener(BlacklistFrame owner) {
        this.owner = owner;
    }

    @Override
    public final void windowClosing(WindowEvent evt) {
        BlacklistFrame.access$6400(owner, evt);
    }
}
