/*
 * Passes only the window-closing event to its Kaufen owner's formWindowClosing; every other window
 * event keeps WindowAdapter's empty default.
 */
package formulare;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PurchaseWindowListener extends WindowAdapter {
    private Kaufen owner;

    PurchaseWindowListener(Kaufen kaufen) {
        owner = kaufen;
    }

    @Override
    public final void windowClosing(WindowEvent event) {
        owner.formWindowClosing(event);
    }
}
