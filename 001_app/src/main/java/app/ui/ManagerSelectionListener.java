/*
 * Passes every list selection change it is registered for, event included, to onBusTableSelection
 * on the BusShopFrame it was created with.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ManagerSelectionListener implements ListSelectionListener {

    private BusShopFrame frame;

    ManagerSelectionListener(BusShopFrame frame) {
        this.frame = frame;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        frame.onBusTableSelection(event);
    }
}
